// Stand-in for the ads SDK's AdListener (an ad service, not rebuilt here): callbacks that do nothing.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
