/*
 * Gives screens their ad helpers: the banner and medium-rectangle slots share one builder, while
 * the interstitial needs setupInterstitial, then loadInterstitial, before showInterstitial can
 * display anything.
 */
package media.tool.livetrainlocation.splashexit.activity;

import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import media.tool.livetrainlocation.R;

/**
 * Base of the screens: puts banner and native ads into a layout and runs one interstitial, which
 * is shown only once it has loaded.
 */
public class BaseActivity extends AppCompatActivity {

	private InterstitialAd interstitial;

	public void addBannerAd(LinearLayout layout) {
		addAd(layout, AdSize.BANNER, R.string.bannerAdId);
	}

	public void addNativeAd(LinearLayout layout) {
		addAd(layout, AdSize.MEDIUM_RECTANGLE, R.string.nativeAdId);
	}

	/**
	 * adUnitId is a string resource id resolved with getString; the view is added to the layout
	 * before its load request goes out.
	 */
	private void addAd(LinearLayout layout, AdSize size, int adUnitId) {
		AdView adView = new AdView(this);
		adView.setAdSize(size);
		adView.setAdUnitId(getString(adUnitId));
		layout.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}

	public void setupInterstitial() {
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.interstitialAdId));
	}

	/**
	 * setupInterstitial must run first, because until then interstitial is null.
	 */
	public void loadInterstitial() {
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	public void showInterstitial() {
		// Called before setup or before loading finishes, this does nothing, and nothing is queued
		// for later.
		if (interstitial != null && interstitial.isLoaded()) {
			interstitial.show();
		}
	}
}
