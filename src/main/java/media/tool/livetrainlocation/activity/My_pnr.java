/*
 * Text screen built from the activity_my_pnr_2 layout, with a native ad in the banner layout. The
 * back image is wired to PnrFinishListener, which finishes the activity. The copy control is wired
 * to PnrCopyListener, which reads infoText and writes copiedText. No onBackPressed override is
 * declared, so the system back key gets the inherited handling.
 */
package media.tool.livetrainlocation.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import media.tool.livetrainlocation.R;
import media.tool.livetrainlocation.splashexit.activity.BaseActivity;

public class My_pnr extends BaseActivity {


	private ImageView backButton;
	String copiedText;
	private TextView copyButton;
	/**
	 * Package-private so PnrCopyListener can read it; assigned before that listener is attached.
	 */
	TextView infoText;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_pnr_2);
		LinearLayout appbarlayout = findViewById(R.id.bannerLayout);
		addNativeAd(appbarlayout);

		backButton = findViewById(R.id.back);
		backButton.setOnClickListener(new PnrFinishListener(this));


		infoText = findViewById(R.id.my_pnr_tv);



		copyButton = findViewById(R.id.hd2);
		copyButton.setOnClickListener(new PnrCopyListener(this));
	}




}
