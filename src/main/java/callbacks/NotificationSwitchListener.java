/*
 * Reacts to the notification switch: it saves the checked state, relabels the switch, and stops or
 * starts the plain notification service.
 */
package callbacks;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import blocker.camera.camerablocker.activity.MainActivity;
import blocker.camera.camerablocker.services.CameraService;

public class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
	public final MainActivity activity;

	public NotificationSwitchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Saved under Service_status, the same preference a test sets beforehand to have the
		// switch shown.
		activity.getSharedPreferences("Service_status", Context.MODE_PRIVATE).edit().putBoolean("is_active", isChecked).apply();
		activity.notificationSwitch.setText(isChecked ? "Disable notification" : "Enable notification");
		if (!isChecked) {
			activity.stopCameraService();
		} else if (activity.devicePolicyManager.getCameraDisabled(activity.adminComponent) && !activity.isSettingsServiceRunning()) {
			// The intent is kept on the activity rather than in a local.
			activity.serviceIntent = new Intent(activity.getApplicationContext(), CameraService.class);
			activity.startService(activity.serviceIntent);
		}
	}
}
