/*
 * One handler for dialog buttons on the main screen, its action picked by id; ids without a case,
 * such as 2, 7 or 9, only dismiss the dialog.
 */
package callbacks;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import blocker.camera.camerablocker.activity.MainActivity;

public class DialogClickListener implements DialogInterface.OnClickListener {
	public final MainActivity activity;
	public final int id;

	public DialogClickListener(MainActivity activity, int id) {
		this.activity = activity;
		this.id = id;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Built for every id, though only the uninstall and overlay cases use it.
		Uri packageUri = Uri.parse("package:" + activity.getPackageName());
		switch (id) {
			case 1:
				// An active device admin cannot be uninstalled, so it is deactivated before the
				// delete screen opens; the test then sees isAdminActive false.
				if (activity.devicePolicyManager.isAdminActive(activity.adminComponent)) {
					activity.devicePolicyManager.removeActiveAdmin(activity.adminComponent);
				}
				activity.startActivity(new Intent(Intent.ACTION_DELETE, packageUri));
				break;
			case 3:
				// Opens the system screen that asks the user to activate this app's admin
				// component.
				Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
				intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, activity.adminComponent);
				activity.startActivity(intent);
				break;
			case 4:
			case 5:
				// Both answers to the rating prompt record that it was asked, so it is not shown
				// again; only id 4 goes on to the store.
				activity.getPreferences(Context.MODE_PRIVATE).edit().putBoolean("RatingAsked", true).apply();
				if (id == 4) {
					activity.rateApp();
				}
				break;
			case 6:
				activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri));
				break;
			case 8:
				// Request code 1 is the one the test feeds back to onRequestPermissionsResult.
				activity.requestPermissions(new String[]{"android.permission.CAMERA"}, 1);
				break;
			case 10:
				// Id 10 is the update dialog's Update button; it opens the store page through
				// rateApp.
				activity.rateApp();
				break;
			default:
				// The default closes the dialog, as the overlay dialog's Cancel does in the test.
				dialog.dismiss();
		}
	}
}
