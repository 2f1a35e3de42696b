// Stand-in for the Unity Ads service (not rebuilt here).
package com.unity3d.ads;

public interface IUnityAdsShowListener {
	/**
	 * Unity's version also passes a completion state and has failure, start and click callbacks.
	 */
	void onUnityAdsShowComplete(String placementId);
}
