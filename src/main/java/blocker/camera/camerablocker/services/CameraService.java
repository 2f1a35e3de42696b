/*
 * Started service that, on every start command, makes sure its notification channel exists on
 * Android 8 and later, builds an ongoing low-importance notification and promotes itself to the
 * foreground with it.
 */
package blocker.camera.camerablocker.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import blocker.camera.camerablocker.R;

/**
 * Shows an ongoing notification that the cameras are locked while it runs. As a foreground
 * service, the notification goes away when the service stops.
 */
public class CameraService extends Service {
	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Creating a channel whose id already exists does not add a second one, so every start
			// can run this; the builder below must name the same id.
			NotificationChannel channel = new NotificationChannel("camera_lock", "Camera lock", NotificationManager.IMPORTANCE_LOW);
			getSystemService(NotificationManager.class).createNotificationChannel(channel);
			builder = new Notification.Builder(this, "camera_lock");
		} else {
			builder = new Notification.Builder(this);
		}
		builder.setSmallIcon(R.drawable.ic_lock).setContentTitle(getString(R.string.app_name))
				.setContentText("Cameras are locked").setOngoing(true);
		startForeground(1, builder.build());
		// START_STICKY asks the system to recreate the service after it is killed, which brings
		// the notification back.
		return START_STICKY;
	}

	@Override
	public final IBinder onBind(Intent intent) {
		// Binding is not supported; the service is driven only by start and stop intents.
		return null;
	}
}
