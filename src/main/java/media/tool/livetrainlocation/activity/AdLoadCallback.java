/*
 * Holds its MainActivity for as long as the listener lives, and its only action is calling
 * requestAd there from onAdClosed.
 */
package media.tool.livetrainlocation.activity;

import com.google.android.gms.ads.AdListener;

/**
 * Listens to MainActivity's interstitial and requests the next ad once a shown one is closed.
 */
class AdLoadCallback extends AdListener {

    final MainActivity activity;
    AdLoadCallback(MainActivity a) {
        this.activity = a;
    }

    @Override
    public void onAdClosed() {
        activity.requestAd();
    }
}
