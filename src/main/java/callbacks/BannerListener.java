/*
 * Banner callback that only logs, under the activity's log tag, the placement id of each banner
 * that finishes loading; other banner events keep the interface defaults.
 */
package callbacks;

import android.util.Log;

import com.unity3d.services.banners.BannerView;

import blocker.camera.camerablocker.activity.MainActivity;

public class BannerListener implements BannerView.IListener {
	public final MainActivity activity;

	public BannerListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onBannerLoaded(BannerView banner) {
		Log.i(activity.logTag, "Banner loaded: " + banner.placementId);
	}
}
