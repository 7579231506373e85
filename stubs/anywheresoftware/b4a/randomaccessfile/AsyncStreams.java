// Stand-in for the B4A RandomAccessFile library's AsyncStreams, which no registry serves: prefix mode,
// where each message is one frame after its length in four bytes.
package anywheresoftware.b4a.randomaccessfile;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import anywheresoftware.b4a.BA;

public class AsyncStreams {
	private InputStream in;
	private OutputStream out;
	private ByteOrder order;
	private ExecutorService writer;
	private volatile boolean open;

	// Frames are read on another thread and raised as NewData on the main thread; the end of the
	// stream raises Terminated.
	public void InitializePrefix(BA ba, InputStream in, boolean bigEndian, OutputStream out, String event) {
		this.in = in;
		this.out = out;
		order = bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
		writer = Executors.newSingleThreadExecutor();
		open = true;
		String e = event.toLowerCase();
		new Thread(() -> {
			try {
				DataInputStream data = new DataInputStream(in);
				while (true) {
					byte[] size = new byte[4];
					data.readFully(size);
					byte[] frame = new byte[ByteBuffer.wrap(size).order(order).getInt()];
					data.readFully(frame);
					if (open)
						ba.raiseEventFromDifferentThread(e + "_newdata", frame);
				}
			} catch (IOException end) {
				if (open)
					ba.raiseEventFromDifferentThread(e + "_terminated");
			}
		}).start();
	}

	public boolean IsInitialized() {
		return open;
	}

	// Writes one frame on the writer's thread, so the main thread does no network work.
	public void Write(byte[] data) {
		byte[] frame = ByteBuffer.allocate(4 + data.length).order(order).putInt(data.length).put(data).array();
		writer.execute(() -> {
			try {
				out.write(frame);
				out.flush();
			} catch (IOException ignored) {
			}
		});
	}

	public void Close() throws IOException {
		if (open) {
			open = false;
			writer.shutdown();
			in.close();
			out.close();
		}
	}
}
