/*
 * Reuses CardClickListener's tap handling for ListRatingAdapter rows, handing over that adapter's
 * context and item list.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Opens the link of the Item at the tapped holder's current position.
 */
class ListRatingClickListener extends CardClickListener
{
	ListRatingClickListener(RecyclerView.ViewHolder holder, ListRatingAdapter adapter)
	{
		super(holder, adapter.context, adapter.items);
	}
}
