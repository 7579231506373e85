// Stand-in for the B4A Network library's sockets, which no registry serves.
package anywheresoftware.b4a.objects;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import anywheresoftware.b4a.BA;

public class SocketWrapper {
	private Socket socket;

	public InputStream getInputStream() throws IOException {
		return socket.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return socket.getOutputStream();
	}

	public static class ServerSocketWrapper {
		private BA ba;
		private String event;
		private ServerSocket server;

		public void Initialize(BA ba, int port, String event) throws IOException {
			this.ba = ba;
			this.event = event.toLowerCase();
			server = new ServerSocket(port);
		}

		// Accepts one connection on another thread and raises NewConnection on the main thread.
		public void Listen() {
			new Thread(() -> {
				SocketWrapper s = new SocketWrapper();
				try {
					s.socket = server.accept();
				} catch (IOException closed) {
					return;
				}
				ba.raiseEventFromDifferentThread(event + "_newconnection", true, s);
			}).start();
		}

		public void Close() throws IOException {
			server.close();
		}
	}
}
