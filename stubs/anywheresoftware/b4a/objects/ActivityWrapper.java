// Stand-in for the B4A runtime's Activity object, which no registry serves.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper {
	private final Activity activity;

	public ActivityWrapper(Activity activity) {
		this.activity = activity;
	}

	public void LoadLayout(String name, BA ba) throws Exception {
		LayoutBuilder.loadLayout(name, ba);
	}

	public void Finish() {
		activity.finish();
	}
}
