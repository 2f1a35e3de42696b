/*
 * Completion listener keyed by id; only id 1 is handled, initializing Unity Ads with the
 * activity's game id and the activity as the initialization listener when the task succeeded with
 * the string "true". A failed task or any other value changes nothing.
 */
package handlers;

import com.unity3d.ads.UnityAds;

import blocker.camera.camerablocker.activity.MainActivity;

import tasks.OnCompleteListener;
import tasks.Task;

public class ConfigCompleteListener implements OnCompleteListener {
	public final MainActivity activity;
	public final int id;

	public ConfigCompleteListener(MainActivity activity, int id) {
		this.activity = activity;
		this.id = id;
	}

	// Remote "My_device_show_only_test_ads" = "true" puts Unity Ads in test mode.
	@Override
	public final void onComplete(Task task) {
		switch (id) {
			case 1:
				if (task.isSuccessful() && "true".equals(task.result)) {
					UnityAds.initialize(activity.getApplicationContext(), activity.unityGameId, true, activity);
				}
				break;
		}
	}
}
