/*
 * Starts LiveTrainAllstatus from MainActivity, then asks MainActivity to show its interstitial.
 * The ad appears only if it has already loaded.
 */
package media.tool.livetrainlocation.activity;

import android.content.Intent;
import android.view.View;

class MainToAllStatusListener implements View.OnClickListener {

    final MainActivity activity;

    MainToAllStatusListener(MainActivity _activity){
        this.activity = _activity;
    }


    @Override
    public void onClick(View view) {

        activity.startActivity(new Intent(activity,LiveTrainAllstatus.class));
        activity.showInterstitialAd();
    }
}
