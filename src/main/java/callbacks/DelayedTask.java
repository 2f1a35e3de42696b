/*
 * Runnable run after a delay that ends the wait state: it hides the wait text and progress bar and
 * re-enables the lock button, then for id 1 toggles the lock.
 */
package callbacks;

import android.os.Build;
import android.view.View;

import blocker.camera.camerablocker.activity.MainActivity;

public class DelayedTask implements Runnable {
	public final MainActivity activity;
	public final int id;

	public DelayedTask(MainActivity activity, int id) {
		this.activity = activity;
		this.id = id;
	}

	@Override
	public final void run() {
		activity.waitText.setVisibility(View.INVISIBLE);
		activity.progressBar.setVisibility(View.INVISIBLE);
		activity.lockButton.setEnabled(true);
		switch (id) {
			case 1:
				// Above Android 9 (API 28) the lock is the camera-holding service; on 9 and below
				// the activity's toggleCameraLock runs, which the tests show using the device
				// policy.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
					MainActivity.toggleCameraService(activity);
				} else {
					activity.toggleCameraLock();
				}
				break;
		}
	}
}
