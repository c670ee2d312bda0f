/*
 * Finishes the My_pnr activity passed in when its back image is tapped.
 */
package media.tool.livetrainlocation.activity;

import android.view.View;

class PnrFinishListener implements View.OnClickListener {


    final My_pnr activity;
    PnrFinishListener(My_pnr a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
