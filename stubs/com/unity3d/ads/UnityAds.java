// Stand-in for the Unity Ads service (not rebuilt here): no network, no real ads. It keeps which
// placements are loaded; show uses a loaded one up and reports it complete.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;

public class UnityAds {
	public enum UnityAdsInitializationError { INTERNAL_ERROR }

	public static boolean initialized, testMode;
	public static final HashSet<String> loaded = new HashSet<>();

	public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
		initialized = true;
		UnityAds.testMode = testMode;
		listener.onInitializationComplete();
	}

	public static void load(String placementId, IUnityAdsLoadListener listener) {
		loaded.add(placementId);
		listener.onUnityAdsAdLoaded(placementId);
	}

	public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
		// An unloaded placement gets no callback here, whereas Unity reports it through
		// onUnityAdsShowFailure.
		if (loaded.remove(placementId)) {
			listener.onUnityAdsShowComplete(placementId);
		}
	}
}
