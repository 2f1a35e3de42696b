/*
 * Success listener keyed by id; only id 1 does anything, and it needs an Integer result, since a
 * failed cast or package lookup is swallowed and nothing is stored.
 */
package updates;

import android.content.Context;

import blocker.camera.camerablocker.activity.MainActivity;

import tasks.OnSuccessListener;

public class UpdateInfoListener implements OnSuccessListener {
	public final MainActivity activity;
	public final int id;

	public UpdateInfoListener(MainActivity activity, int id) {
		this.activity = activity;
		this.id = id;
	}

	// Saves whether the store's newest version code is above the installed one.
	@Override
	public final void onSuccess(Object result) {
		switch (id) {
			case 1:
				try {
					int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
					// For example, with an installed code of 1, an answer of 5 stores true and an
					// answer of 1 stores false.
					activity.getSharedPreferences("Update_status", Context.MODE_PRIVATE).edit()
							.putBoolean("is_active", (Integer) result > installed).apply();
				} catch (Exception e) {
				}
				break;
		}
	}
}
