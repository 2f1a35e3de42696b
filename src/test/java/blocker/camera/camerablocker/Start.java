/*
 * Drives the activity through startup, echoes four view texts, then measures, lays out and draws
 * its window into a bitmap, in that order, and writes the bitmap as PNG.
 */
package blocker.camera.camerablocker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import blocker.camera.camerablocker.activity.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// The app's start here: the host (Robolectric) starts MainActivity, prints its texts and saves
// a picture of the main screen to target/main.png. Run with: mvn -q test -Dtest=Start
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		// setup() runs create, start and resume, so the layout is inflated before any view is
		// read.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A missing id gives null and a view that is not a TextView fails the cast; either ends
		// the test.
		for (int id : new int[]{R.id.textView, R.id.textView3, R.id.textView4, R.id.but}) {
			System.out.println(((TextView) activity.findViewById(id)).getText());
		}
		View root = activity.getWindow().getDecorView();
		// EXACTLY fixes the window at 480 by 800 pixels, matching the bitmap, whatever size the
		// simulated screen is.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
