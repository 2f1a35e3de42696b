// Stand-in for the Unity Ads banner (the ad service is not rebuilt here): a solid placeholder of
// the banner's size with the word "Ad".
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class BannerView extends TextView {
	public interface IListener {
		void onBannerLoaded(BannerView banner);
	}

	public final String placementId;
	public IListener listener;

	public BannerView(Activity activity, String placementId, UnityBannerSize size) {
		super(activity);
		this.placementId = placementId;
		float density = activity.getResources().getDisplayMetrics().density;
		setLayoutParams(new ViewGroup.LayoutParams((int) (size.width * density), (int) (size.height * density)));
		setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		setText("Ad");
	}

	public final void setListener(IListener listener) {
		this.listener = listener;
	}

	public final void load() {
		// Reports loaded at once with no network, whereas Unity's load fetches an ad first and may
		// call onBannerFailedToLoad.
		listener.onBannerLoaded(this);
	}
}
