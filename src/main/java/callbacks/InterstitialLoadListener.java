/*
 * Load callback that only logs the placement id when an interstitial finishes loading.
 */
package callbacks;

import android.util.Log;

import com.unity3d.ads.IUnityAdsLoadListener;

public class InterstitialLoadListener implements IUnityAdsLoadListener {
	@Override
	public final void onUnityAdsAdLoaded(String placementId) {
		Log.i("UnityAds", "Interstitial loaded: " + placementId);
	}
}
