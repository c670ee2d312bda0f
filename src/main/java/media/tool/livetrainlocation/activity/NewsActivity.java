/*
 * News text screen with a native ad, a back image wired to NewsFinishListener and a copy control
 * wired to NewsCopyListener. That copy listener reads infoText and stores the result in
 * copiedText.
 */
package media.tool.livetrainlocation.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import media.tool.livetrainlocation.R;
import media.tool.livetrainlocation.splashexit.activity.BaseActivity;

public class NewsActivity extends BaseActivity {


	private ImageView backButton;
	String copiedText;
	private TextView copyButton;
	TextView infoText;


	@Override
	public void onBackPressed() {

		// Back only finishes the activity; super.onBackPressed is not called, so any back handling
		// inherited from BaseActivity is skipped.
		finish();
	}




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);
		LinearLayout appbarlayout = findViewById(R.id.bannerLayout);
		addNativeAd(appbarlayout);

		backButton = findViewById(R.id.back);
		backButton.setOnClickListener(new NewsFinishListener(this));


		// Package-private field read by NewsCopyListener on each click.
		infoText = findViewById(R.id.my_pnr_tv);




		copyButton = findViewById(R.id.hd2);
		copyButton.setOnClickListener(new NewsCopyListener(this));
	}




}
