// Replacement for the SimpleRatingBar library, which the registry does not serve: a star rating
// that hands on to the framework's RatingBar (five stars, half steps, not touchable).
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class SimpleRatingBar extends RatingBar {

	public SimpleRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.ratingBarStyleSmall);
		// Fixed here; the library reads these from layout attributes.
		setNumStars(5);
		setStepSize(0.5f);
		setIsIndicator(true);
	}
}
