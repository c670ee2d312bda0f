/*
 * Start screen with a banner ad, its own interstitial ad and two images. onCreate creates the
 * interstitial, requests it, then attaches MainToAllStatusListener and MainToPnrListener. Those
 * listeners start the next screen and call showInterstitialAd, which shows the ad only once it has
 * loaded. setupInterstitialAd must run before requestAd, or the request is skipped.
 */
package media.tool.livetrainlocation.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import media.tool.livetrainlocation.R;
import media.tool.livetrainlocation.splashexit.activity.BaseActivity;

public class MainActivity extends BaseActivity {


	ImageView liveTrainImage;
	ImageView pnrImage;









	/**
	 * Null until setupInterstitialAd runs; requestAd and showInterstitialAd both check for that.
	 */
	private InterstitialAd interstitialAd;

	public void setupInterstitialAd(){
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAdMainId));
		// Load events go to an AdLoadCallback built with this activity.
		interstitialAd.setAdListener(new AdLoadCallback(this));


	}

	/**
	 * Does nothing until setupInterstitialAd has created the ad object.
	 */
	public void requestAd(){
		if(interstitialAd != null){
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
	}

	public void showInterstitialAd(){

		// A tap before loading has finished shows nothing, and no new request is made here.
		if(interstitialAd != null && interstitialAd.isLoaded()){
			interstitialAd.show();
		}

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		LinearLayout appbarlayout = findViewById(R.id.bannerLayout);
		addBannerAd(appbarlayout);

		// Order matters: requestAd only loads once the ad object exists.
		setupInterstitialAd();
		requestAd();




		liveTrainImage = findViewById(R.id.liveTrainActivity);
		 pnrImage = findViewById(R.id.pnrActivity);

		 liveTrainImage.setOnClickListener(new MainToAllStatusListener(this));

		 pnrImage.setOnClickListener(new MainToPnrListener(this));
	}



}
