/*
 * Adds camera holding to the notification service: onCreate opens every camera by index and
 * onDestroy releases them all, while the parent still posts the foreground notification on each
 * start.
 */
package blocker.camera.camerablocker.services;

import android.hardware.Camera;

import java.util.ArrayList;

/**
 * The lock from Android 10: while it runs, it holds every camera open so no other app can use one.
 */
public class CameraService_forAnd10 extends CameraService {
	public final ArrayList<Camera> cameras = new ArrayList<>();

	@Override
	public final void onCreate() {
		super.onCreate();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			try {
				// A camera that fails to open is skipped, so the list can hold fewer entries than
				// getNumberOfCameras.
				cameras.add(Camera.open(i));
			} catch (RuntimeException e) {
			}
		}
	}

	@Override
	public final void onDestroy() {
		for (Camera camera : cameras) {
			camera.release();
		}
		// Cleared after release so the list never keeps released cameras.
		cameras.clear();
		super.onDestroy();
	}
}
