/*
 * Reuses CardClickListener's tap handling for ImageRatingAdapter rows, handing over that adapter's
 * context and item list.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Opens the link of the Item at the tapped holder's current position.
 */
class ImageRatingClickListener extends CardClickListener
{
	ImageRatingClickListener(RecyclerView.ViewHolder holder, ImageRatingAdapter adapter)
	{
		super(holder, adapter.context, adapter.items);
	}
}
