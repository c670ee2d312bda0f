/*
 * Binds Item objects into list_rating_item rows for a RecyclerView. Each row shows the name, a
 * random rating drawn at bind time and an image loaded through Glide. updateItems refills the list
 * passed to the constructor and then redraws everything. Each holder's row container gets a
 * ListRatingClickListener built from the holder and this adapter.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import media.tool.livetrainlocation.R;
import model.Item;

public class ListRatingAdapter extends RecyclerView.Adapter<ListRatingAdapter.ListItemHolder>
{
	View itemView;
	ArrayList<Item> items = new ArrayList<>();
	Context context;
	LayoutInflater inflater;

	public ListRatingAdapter(Context context, ArrayList<Item> items)
	{
		this.context = context;
		// The reference is kept as is, not copied, so later changes by the caller and by
		// updateItems act on the same list.
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemCount()
	{
		return items.size();

	}

	@Override
	public long getItemId(int position)
	{
		// The position is used as the id, so ids are tied to index order, not to items.
		return position;
	}

	public void updateItems(ArrayList<Item> list)
	{
		// Clearing comes first. If the argument is the adapter's own list, it is already empty
		// when addAll reads it.
		items.clear();
		items.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(ListItemHolder holder, int position)
	{

		holder.title.setText(items.get(position).getName());

		// Random display rating from 4.3 up to about 5.0
		{
			double number = 4.3f;
			// The range runs from 4.3 up to just under 5.09. Multiplying by 0.79 maps
			// Math.random's [0,1) onto it.
			number += Math.random() * (5.09f - 4.3f);
			// Cutting the string to three characters truncates rather than rounds: 4.98 shows
			// "4.9" and 5.07 shows "5.0".
			holder.ratingText.setText((number + "").substring(0, 3));
		}

		Glide.with(context).load(items.get(position).getImage()).apply(RequestOptions.placeholderOf(R.drawable.ic_user_24dp)).into(holder.image);

	}

	@Override
	public int getItemViewType(int position)
	{
		// Each position has its own view type, which stops holders from being recycled between
		// rows.
		return position;
	}

	@Override
	public ListItemHolder onCreateViewHolder(ViewGroup viewGroup, int i)
	{
		itemView = inflater.inflate(R.layout.list_rating_item, viewGroup, false);
		return new ListItemHolder(itemView);
	}

	//ViewHolder class
	class ListItemHolder extends RecyclerView.ViewHolder
	{
		TextView title, ratingText;
		ImageView image;
		RelativeLayout container;

		public ListItemHolder(final View itemView)
		{
			super(itemView);

			ratingText = itemView.findViewById(R.id.ratingText);
			title = itemView.findViewById(R.id.title_text);
			// Selection is what allows a marquee ellipsize on the title to run.
			title.setSelected(true);
			image = itemView.findViewById(R.id.icon);
			container = itemView.findViewById(R.id.row);
			container.setOnClickListener(new ListRatingClickListener(this, ListRatingAdapter.this));
		}

	}
}
