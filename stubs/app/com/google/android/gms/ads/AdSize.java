// Stand-in for the ads SDK's AdSize (an ad service, not rebuilt here): the slot sizes a screen asks for.
package com.google.android.gms.ads;

public class AdSize {

	/**
	 * The SDK's BANNER is 320 by 50 dp; these carry no size.
	 */
	public static final AdSize BANNER = new AdSize();
	public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
