// Stand-in for the B4A runtime, which no registry serves: only the members that this project calls.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.HashMap;

public class BA {
	public static Context applicationContext;
	public final Context context;
	public final Activity activity;
	public final String packageName;
	public Service service;
	// a module's subs by lower-case name, without the leading "_"
	public final HashMap<String, Method> htSubs = new HashMap<>();
	public Exception lastException;
	private boolean paused = true;

	public BA(Context context, Object layout, BA shared, String packageName, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.packageName = packageName;
		applicationContext = context.getApplicationContext();
	}

	public void loadHtSubs(Class<?> module) {
		for (Method m : module.getDeclaredMethods())
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1), m);
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * The stub ignores allowDuringPause and throwErrorIfMissing and never reads the paused flag,
	 * so events run even while a screen is paused. B4A skips events raised while the module is
	 * paused unless allowDuringPause is set, and throws for a missing sub when throwErrorIfMissing
	 * is set.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		Method sub = htSubs.get(event.toLowerCase());
		if (sub == null)
			return null;
		try {
			return sub.invoke(null, params);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	// Events of the socket threads are raised on the main thread, where the subs run.
	public void raiseEventFromDifferentThread(String event, Object... params) {
		new Handler(Looper.getMainLooper()).post(() -> raiseEvent(null, event, params));
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public void setActivityPaused(boolean value) {
		paused = value;
	}

	public boolean isActivityPaused() {
		return paused;
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public static void LogInfo(String text) {
		Log.i("B4A", text);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++)
			if (values[i].equals(test))
				return i;
		return -1;
	}

	public static String NumberToString(double d) {
		return d == (long) d ? Long.toString((long) d) : Double.toString(d);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		return ((Number) o).doubleValue();
	}
}
