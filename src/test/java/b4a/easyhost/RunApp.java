package b4a.easyhost;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.View.MeasureSpec;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// Starts the app, with Robolectric as the phone, and serves the host (stubs/host.py) until it
// disconnects; then prints main's title and list and saves its screen as target/main.png.
// Run with: mvn -q test -Dtest=RunApp
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
	@Test
	public void run() throws Exception {
		App app = new App();
		main m = app.screen.get();
		System.out.println("Waiting for the host on port " + starter._port);
		boolean connected = false;
		for (long end = System.currentTimeMillis() + 600_000; System.currentTimeMillis() < end; App.idle()) {
			if (starter._astreams.IsInitialized())
				connected = true;
			else if (connected)
				break;
		}
		System.out.println(App.text(m, "lbltitle"));
		for (String line : App.lines(m, "lvcomps"))
			System.out.println(line);
		View screen = m.getWindow().getDecorView();
		screen.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(470, MeasureSpec.EXACTLY));
		screen.layout(0, 0, 320, 470);
		Bitmap picture = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		app.close();
	}
}
