/*
 * Finishes the NewsActivity passed in when its back image is tapped.
 */
package media.tool.livetrainlocation.activity;

import android.view.View;

class NewsFinishListener implements View.OnClickListener {


    final NewsActivity activity;
    NewsFinishListener(NewsActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
