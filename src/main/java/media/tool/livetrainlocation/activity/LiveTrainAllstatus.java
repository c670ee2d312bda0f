/*
 * Menu screen with four tappable layouts that open LiveTrainMainActivity,
 * TrainBetnStationActivity, SchaduleActivity and NewsActivity. onCreate inflates the layout, adds
 * a banner ad, sets up the inherited interstitial and starts loading it, then attaches one
 * listener per layout. Each listener starts its target activity and then calls the inherited
 * showInterstitial.
 */
package media.tool.livetrainlocation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import media.tool.livetrainlocation.R;
import media.tool.livetrainlocation.splashexit.activity.BaseActivity;

public class LiveTrainAllstatus extends BaseActivity {

      private LinearLayout liveTrainButton;
   private LinearLayout trainBetweenButton,scheduleButton,newsButton;


   /**
    * Inner class, so startActivity and showInterstitial resolve against the enclosing
    * LiveTrainAllstatus without a stored reference.
    */
   class NewsClickListener implements View.OnClickListener {


      @Override
      public void onClick(View v) {
         startActivity(new Intent(LiveTrainAllstatus.this,NewsActivity.class));
         // Called after startActivity, so the ad call comes once the next screen has been
         // launched.
         showInterstitial();
      }
   }




   class ScheduleClickListener implements View.OnClickListener {


      @Override
      public void onClick(View v) {
         startActivity(new Intent(LiveTrainAllstatus.this,SchaduleActivity.class));
         showInterstitial();
      }
   }


   class TrainBetweenClickListener implements View.OnClickListener{

      /**
       * Same object as the enclosing instance: startActivity goes through this field, while
       * showInterstitial still goes through the enclosing instance.
       */
      private LiveTrainAllstatus activity;

      TrainBetweenClickListener(LiveTrainAllstatus _activity){
         this.activity = _activity;
      }

      @Override
      public void onClick(View v) {
         activity.startActivity(new Intent(activity,TrainBetnStationActivity.class));
         showInterstitial();
      }
   }

   class LiveTrainClickListener implements View.OnClickListener{

      private LiveTrainAllstatus activity;

      LiveTrainClickListener(LiveTrainAllstatus _activity){
         this.activity = _activity;
      }

      @Override
      public void onClick(View v) {
         activity.startActivity(new Intent(activity,LiveTrainMainActivity.class));
         showInterstitial();
      }
   }



   @Override
   public void onBackPressed() {
      super.onBackPressed();
      finish();

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_live_train_allstatus);

      LinearLayout appbarlayout = findViewById(R.id.bannerLayout);
      addBannerAd(appbarlayout);
      // Set up and load started before the listeners are attached below, so no click can reach
      // showInterstitial before setup.
      setupInterstitial();
      loadInterstitial();

      liveTrainButton = findViewById(R.id.liveTrainbtn);
      trainBetweenButton = findViewById(R.id.trainBetweenbtn);
      scheduleButton = findViewById(R.id.scheduleBtn);
      newsButton = findViewById(R.id.newsBtn);

      // The first two listeners get the activity passed in; the last two rely on the implicit
      // outer instance.
      liveTrainButton.setOnClickListener(new LiveTrainClickListener(this));
      trainBetweenButton.setOnClickListener(new TrainBetweenClickListener(this));
      scheduleButton.setOnClickListener(new ScheduleClickListener());
      newsButton.setOnClickListener(new NewsClickListener());

   }
}
