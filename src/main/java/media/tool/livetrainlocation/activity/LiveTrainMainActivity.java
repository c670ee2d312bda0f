/*
 * Text screen with a native ad in the banner layout, a copy control and a back image. The copy
 * click goes to LiveTrainMainCopyListener and the back click to LiveTrainMainFinishListener, which
 * finishes this activity.
 */
package media.tool.livetrainlocation.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import media.tool.livetrainlocation.R;
import media.tool.livetrainlocation.splashexit.activity.BaseActivity;

public class LiveTrainMainActivity extends BaseActivity {


	private ImageView backButton;

	/**
	 * Package-private, as are infoText and the others below, so LiveTrainMainCopyListener can read
	 * infoText and store the copied text here.
	 */
	String copiedText;
	private TextView copyButton;
	TextView infoText ;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_pnr);
		LinearLayout appbarlayout = findViewById(R.id.bannerLayout);
		addNativeAd(appbarlayout);

		// Assigned before the copy listener is attached, since that listener reads infoText on
		// every click.
		infoText = findViewById(R.id.my_pnr_tv);




		copyButton = findViewById(R.id.hd2);
		copyButton.setOnClickListener(new LiveTrainMainCopyListener(this));



		backButton = findViewById(R.id.back);
		backButton.setOnClickListener(new LiveTrainMainFinishListener(this));
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

}
