// Stand-in for the B4A runtime's view wrapper, which no registry serves: the position and size of a
// view in an AbsoluteLayout, and its Click event.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> {
	protected T view;

	public T getObject() {
		return view;
	}

	@SuppressWarnings("unchecked")
	public void innerInitialize(BA ba, String event, View view) {
		this.view = (T) view;
		if (ba.htSubs.containsKey(event + "_click"))
			view.setOnClickListener(v -> ba.raiseEvent(v, event + "_click"));
	}

	private AbsoluteLayout.LayoutParams lp() {
		return (AbsoluteLayout.LayoutParams) view.getLayoutParams();
	}

	public int getLeft() {
		return lp().x;
	}

	public void setLeft(int value) {
		lp().x = value;
		view.requestLayout();
	}

	public int getTop() {
		return lp().y;
	}

	public void setTop(int value) {
		lp().y = value;
		view.requestLayout();
	}

	public int getWidth() {
		return lp().width;
	}

	public void setWidth(int value) {
		lp().width = value;
		view.requestLayout();
	}

	public int getHeight() {
		return lp().height;
	}

	public void setHeight(int value) {
		lp().height = value;
		view.requestLayout();
	}
}
