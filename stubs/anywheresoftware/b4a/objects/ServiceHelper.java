// Stand-in for the B4A runtime's ServiceHelper, which no registry serves: services here start at once
// and never run in the foreground.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public ServiceHelper(Service service) {
	}

	public static void init() {
	}

	public void StopAutomaticForeground() {
	}

	public static class StarterHelper {
		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> ba) {
			context.startService(intent);
		}

		public static boolean startFromServiceCreate(BA ba, boolean foreground) {
			return true;
		}

		public static boolean onStartCommand(BA ba, Runnable start) {
			start.run();
			return true;
		}

		public static void addWaitForLayout(Runnable start) {
			start.run();
		}

		public static void removeWaitForLayout() {
		}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper service, BA ba) {
			IntentWrapper w = new IntentWrapper();
			w.intent = intent;
			return w;
		}
	}
}
