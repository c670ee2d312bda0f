/*
 * Finishes the TrainBetnStationActivity it was built with when the back image is tapped.
 */
package media.tool.livetrainlocation.activity;

import android.view.View;

class TrainBetnFinishListener implements View.OnClickListener {


    final TrainBetnStationActivity activity;
    TrainBetnFinishListener(TrainBetnStationActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
