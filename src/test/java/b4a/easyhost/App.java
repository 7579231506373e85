/*
 * Test harness that plays the host. The constructor resets the globals, sets main up through
 * Robolectric, then creates and starts each service that Robolectric recorded as started. send
 * opens one socket to starter's port and exchanges length-prefixed frames, pumping the main looper
 * so socket events run on the main thread. The static helpers find views by their layout tags;
 * close tears everything down.
 */
package b4a.easyhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

// Starts the app as Android does (main, then the services that it starts), and talks to it as the
// host's scoring program does.
class App {
	final ActivityController<main> screen;
	final List<ServiceController<?>> services = new ArrayList<>();
	Socket host;

	@SuppressWarnings("unchecked")
	App() throws Exception {
		// Called directly so every App gets empty maps even when initializeProcessGlobals'
		// once-only flag is already set.
		main._process_globals();
		starter._process_globals();
		screen = Robolectric.buildActivity(main.class).setup();
		Intent i;
		// Keeps pulling because a started service can start another: starter's service_create
		// starts comms.
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
			services.add(Robolectric.buildService((Class<Service>) Class.forName(i.getComponent().getClassName()), i).create().startCommand(0, 1));
	}

	static void idle() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		// The pause gives the socket threads time to post their events before the next idle.
		Thread.sleep(10);
	}

	// Sends each message as one frame and returns the acknowledgements that come back, up to that of
	// the last message.
	String send(String... messages) throws Exception {
		if (host == null)
			host = new Socket("127.0.0.1", starter._port);
		OutputStream out = host.getOutputStream();
		for (String m : messages) {
			byte[] b = m.getBytes(StandardCharsets.UTF_8);
			// Four-byte little-endian length, then the UTF-8 bytes, as starter's prefix mode
			// expects.
			out.write(ByteBuffer.allocate(4 + b.length).order(ByteOrder.LITTLE_ENDIAN).putInt(b.length).put(b).array());
		}
		DataInputStream in = new DataInputStream(host.getInputStream());
		String acks = "";
		// Waits until the acks end with the last message's first letter, e.g. "3:A:D" for "D:0",
		// for at most 500 rounds. A message that gets no acknowledgement, such as "I", therefore
		// cannot come last.
		for (int t = 0; t < 500 && !acks.endsWith(messages[messages.length - 1].substring(0, 1)); t++) {
			idle();
			while (in.available() >= 4) {
				// readInt reads big-endian, so the bytes are reversed to get the little-endian
				// length.
				byte[] b = new byte[Integer.reverseBytes(in.readInt())];
				in.readFully(b);
				acks += (acks.isEmpty() ? "" : " ") + new String(b, StandardCharsets.UTF_8);
			}
		}
		return acks;
	}

	static View view(Activity a, String tag) {
		return a.getWindow().getDecorView().findViewWithTag(tag);
	}

	static String text(Activity a, String tag) {
		return ((TextView) view(a, tag)).getText().toString();
	}

	static List<String> lines(Activity a, String tag) {
		ListView l = (ListView) view(a, tag);
		List<String> lines = new ArrayList<>();
		for (int i = 0; i < l.getCount(); i++)
			lines.add(l.getItemAtPosition(i).toString());
		return lines;
	}

	void close() throws Exception {
		for (ServiceController<?> s : services)
			s.destroy();
		// Services go first, so starter's service_destroy closes the stream and server before the
		// screen goes.
		screen.pause().stop().destroy();
		if (host != null)
			host.close();
	}
}
