/*
 * Holds the activity to reach its placement id and load listener when a showing completes; other
 * show events keep the interface defaults.
 */
package callbacks;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import blocker.camera.camerablocker.activity.MainActivity;

public class InterstitialShowListener implements IUnityAdsShowListener {
	public final MainActivity activity;

	public InterstitialShowListener(MainActivity activity) {
		this.activity = activity;
	}

	// A shown interstitial is used up, so the next one is loaded.
	@Override
	public final void onUnityAdsShowComplete(String placementId) {
		UnityAds.load(activity.interstitialPlacementId, activity.adLoadListener);
	}
}
