// Stand-in for the Unity Ads banner size (the ad service is not rebuilt here).
package com.unity3d.services.banners;

public class UnityBannerSize {
	public final int width, height;

	public UnityBannerSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
