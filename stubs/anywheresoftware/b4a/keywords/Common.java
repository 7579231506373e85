// Stand-in for the B4A runtime's keywords, which no registry serves: only the members that this project calls.
package anywheresoftware.b4a.keywords;

import android.content.Intent;

import anywheresoftware.b4a.BA;

/**
 * Imitates the B4A keywords that this project calls; Density stays fixed at 1 here, unlike B4A,
 * where it holds the device's display scale, and LogImpl ignores its id and color arguments.
 */
public class Common {
	public static final boolean True = true, False = false;
	public static final String CRLF = "\n";
	public static float Density = 1;

	public static void LogImpl(String id, String text, int color) {
		BA.LogInfo(text);
	}

	public static Exception LastException(BA ba) {
		return ba.lastException;
	}

	private static BA processBA(Object module) throws Exception {
		return (BA) ((Class<?>) module).getField("processBA").get(null);
	}

	public static boolean IsPaused(BA ba, Object module) throws Exception {
		BA target = processBA(module);
		return target == null || target.isActivityPaused();
	}

	public static Object CallSubNew(BA ba, Object module, String sub) throws Exception {
		return callSub(module, sub);
	}

	public static Object CallSubNew2(BA ba, Object module, String sub, Object arg) throws Exception {
		return callSub(module, sub, arg);
	}

	// Runs the sub of another module; nothing happens while that module is paused.
	private static Object callSub(Object module, String sub, Object... args) throws Exception {
		return IsPaused(null, module) ? "" : processBA(module).raiseEvent(null, sub, args);
	}

	public static void StartService(BA ba, Object module) {
		ba.context.startService(new Intent(ba.context, (Class<?>) module));
	}

	public static void StartActivity(BA ba, Object module) {
		ba.context.startActivity(new Intent(ba.context, (Class<?>) module));
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) throws Exception {
		return new String(data, start, length, charset);
	}
}
