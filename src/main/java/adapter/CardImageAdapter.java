/*
 * Shows a list of Item objects as cards in a RecyclerView. onCreateViewHolder inflates the
 * cardview layout into a CardHolder, which looks up its views and attaches a CardClickListener
 * that is given both the holder and this adapter. onBindViewHolder fills each card's title from
 * getName and loads getImage into its image through Glide.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import media.tool.livetrainlocation.R;
import model.Item;

public class CardImageAdapter extends RecyclerView.Adapter<CardImageAdapter.CardHolder>
{

	/**
	 * Overwritten on every inflation, so it only ever refers to the most recently created card.
	 */
	View itemView;
	/**
	 * The empty initial list is replaced by the constructor's list, so the adapter reads the
	 * caller's list directly and a null list makes getItemCount throw.
	 */
	ArrayList<Item> items = new ArrayList<>();
	Context context;
	LayoutInflater inflater;

	public CardImageAdapter(Context context, ArrayList<Item> items)
	{
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemCount()
	{
		return items.size();

	}

	@Override
	public void onBindViewHolder(CardHolder holder, int position)
	{

		holder.title.setText(items.get(position).getName());

		// The placeholder icon is shown until Glide finishes loading the image, and it stays there
		// if loading fails.
		Glide.with(context).load(items.get(position).getImage()).apply(RequestOptions.placeholderOf(R.drawable.ic_user_24dp)).into(holder.image);

	}


	@Override
	public CardHolder onCreateViewHolder(ViewGroup viewGroup, int i)
	{
		// attachToRoot is false because the RecyclerView adds the card to the parent itself.
		itemView = inflater.inflate(R.layout.cardview, viewGroup, false);
		return new CardHolder(itemView);
	}

	//ViewHolder class
	class CardHolder extends RecyclerView.ViewHolder
	{
		FrameLayout frame;
		TextView title;
		ImageView image;
		CardView card;

		public CardHolder(final View itemView)
		{
			super(itemView);
			frame = itemView.findViewById(R.id.frame);
			title = itemView.findViewById(R.id.title);
			image = itemView.findViewById(R.id.image);
			card = itemView.findViewById(R.id.card);
			card.setOnClickListener(new CardClickListener(this, CardImageAdapter.this));
		}

	}
}
