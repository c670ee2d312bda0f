/*
 * Closes the LiveTrainMainActivity it was built with when the back image is tapped.
 */
package media.tool.livetrainlocation.activity;

import android.view.View;

class LiveTrainMainFinishListener implements View.OnClickListener {


    final LiveTrainMainActivity activity;
    LiveTrainMainFinishListener(LiveTrainMainActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
