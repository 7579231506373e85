// Stand-in for the B4A runtime's layout loader, which no registry serves: res/layout/NAME.xml (an
// AbsoluteLayout whose views carry their lower-case designer names as tags) takes the place of the designer file.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

public class LayoutBuilder {
	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<View> vw;

		ViewWrapperAndAnchor(ViewWrapper<View> vw) {
			this.vw = vw;
		}
	}

	private static double rate, screen;

	public static void setScaleRate(double value) {
		rate = value;
	}

	// Scales each view by a factor that grows with the screen: 1 on a 320 x 480 dip screen.
	public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
		double f = 1 + rate * (screen - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			v.vw.setLeft((int) (v.vw.getLeft() * f));
			v.vw.setTop((int) (v.vw.getTop() * f));
			v.vw.setWidth((int) (v.vw.getWidth() * f));
			v.vw.setHeight((int) (v.vw.getHeight() * f));
		}
	}

	// Loads the layout into the activity, runs its designer script and binds each view to the
	// activity's field of the same name, where there is one.
	public static void loadLayout(String name, BA ba) throws Exception {
		Activity a = ba.activity;
		View root = LayoutInflater.from(a).inflate(a.getResources().getIdentifier(name, "layout", ba.packageName), null);
		a.setContentView(root);
		Map<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
		collect(ba, root, views);
		DisplayMetrics dm = a.getResources().getDisplayMetrics();
		screen = (dm.widthPixels + dm.heightPixels) / dm.density / 800;
		Class.forName(ba.packageName + ".designerscripts.LS_" + name)
				.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class)
				.invoke(null, ba, root, null, null, views, dm.widthPixels, dm.heightPixels, dm.density);
	}

	@SuppressWarnings("unchecked")
	private static void collect(BA ba, View view, Map<String, ViewWrapperAndAnchor> views) throws Exception {
		if (view.getTag() != null) {
			String tag = view.getTag().toString();
			ViewWrapper<View> w;
			try {
				Field f = ba.activity.getClass().getField("_" + tag);
				w = (ViewWrapper<View>) f.getType().getConstructor().newInstance();
				f.set(ba.activity, w);
			} catch (NoSuchFieldException e) {
				w = new ViewWrapper<>();
			}
			w.innerInitialize(ba, tag, view);
			views.put(tag, new ViewWrapperAndAnchor(w));
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(ba, ((ViewGroup) view).getChildAt(i), views);
	}
}
