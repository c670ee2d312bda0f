/*
 * Turns a tap on a list row into an ACTION_VIEW intent for that row's link. It looks the Item up
 * in the shared list only when the click arrives, and lets the system pick the app that opens it.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.Item;

/**
 * Opens the link of the Item at the tapped holder's current position.
 */
class CardClickListener implements View.OnClickListener
{
	private final RecyclerView.ViewHolder holder;
	private final Context context;
	private final ArrayList<Item> items;

	CardClickListener(RecyclerView.ViewHolder holder, CardImageAdapter adapter)
	{
		this(holder, adapter.context, adapter.items);
	}

	CardClickListener(RecyclerView.ViewHolder holder, Context context, ArrayList<Item> items)
	{
		this.holder = holder;
		this.context = context;
		this.items = items;
	}

	@Override
	public void onClick(View view)
	{
		// The position is read at click time, not bind time, so a holder rebound to another row
		// opens that row's link.
		Item item = items.get(holder.getAdapterPosition());
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink())));
	}
}
