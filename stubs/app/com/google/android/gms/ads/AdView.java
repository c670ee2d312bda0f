// Stand-in for the ads SDK's AdView (an ad service, not rebuilt here): an empty slot that never
// fills with an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Ignored, where the SDK fetches and shows an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
