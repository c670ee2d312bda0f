/*
 * Screen using the activity_train_betn_station layout with a native ad. Its back image is wired to
 * TrainBetnFinishListener, which finishes the activity. Its copy control is wired to
 * TrainBetnCopyListener, which reads infoText and stores the text in copiedText.
 */
package media.tool.livetrainlocation.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import media.tool.livetrainlocation.R;
import media.tool.livetrainlocation.splashexit.activity.BaseActivity;

public class TrainBetnStationActivity extends BaseActivity {


	private ImageView backButton;
	String copiedText;
	private TextView copyButton;
	TextView infoText;


	@Override
	public void onBackPressed() {

		// Finishes without calling super.onBackPressed, so inherited back handling is skipped.
		finish();
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_train_betn_station);
		LinearLayout appbarlayout = findViewById(R.id.bannerLayout);
		addNativeAd(appbarlayout);

		backButton = findViewById(R.id.back);
		backButton.setOnClickListener(new TrainBetnFinishListener(this));


		// Package-private so TrainBetnCopyListener can read it; set before that listener is
		// attached.
		infoText = findViewById(R.id.my_pnr_tv);



		copyButton = findViewById(R.id.hd2);
		copyButton.setOnClickListener(new TrainBetnCopyListener(this));
	}




}
