/*
 * Starts My_pnr from MainActivity, then calls showInterstitialAd, which shows the ad only if one
 * has loaded.
 */
package media.tool.livetrainlocation.activity;

import android.content.Intent;
import android.view.View;

class MainToPnrListener implements View.OnClickListener{
    final MainActivity activity;
    MainToPnrListener(MainActivity _activity){
        this.activity = _activity;
    }
    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, My_pnr.class));
        activity.showInterstitialAd();
    }
}
