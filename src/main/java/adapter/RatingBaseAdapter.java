/*
 * Supplies card_rating_item rows for a ListView-style BaseAdapter. Each row shows an item's name,
 * a circle-cropped Glide image and a star rating picked at random. getView inflates a row only
 * when no recycled view is offered. It then keeps the looked-up child views in a ViewCache stored
 * as the row's tag, so recycled rows skip the findViewById calls.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;
import java.util.Random;

import media.tool.livetrainlocation.R;
import model.Item;

public class RatingBaseAdapter extends BaseAdapter
{
    /**
     * Shared scratch value: each getView call overwrites it before setting the bar, so it carries
     * nothing between rows.
     */
    private float rating;
    ArrayList<Item> items = new ArrayList<>();
    Context context;
    LayoutInflater inflater;

    public RatingBaseAdapter(Context context, ArrayList<Item> items)
    {
        this.context = context;
        // The caller's list is used directly, and getCount, getItem and getView all read from it.
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int i)
    {
        return items.get(i);
    }


    @Override
    public long getItemId(int i)
    {
        // Ids are positions, not values taken from the items.
        return i;
    }


    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup)
    {
        ViewCache cache = null;
        if (convertView == null)
        {
            // This local inflater shadows the field of the same name, and both come from the same
            // context.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root, the row's own layout parameters from XML are not applied.
            convertView = inflater.inflate(R.layout.card_rating_item, null);
            cache = new ViewCache();
            cache.title = convertView.findViewById(R.id.title);
            cache.ratingBar = convertView.findViewById(R.id.ratingBar);
            cache.image = convertView.findViewById(R.id.image);
            cache.container = convertView.findViewById(R.id.container);
            // The animation is attached only when a row is first inflated. Recycled rows take the
            // else branch and get no new animation.
            Animation anim = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.animn_translate);
            cache.container.setAnimation(anim);
            convertView.setTag(cache);

        }
        else
            {
            // A recycled view is expected to carry the ViewCache set above. A view from elsewhere
            // with another tag would fail this cast.
            cache = (ViewCache) convertView.getTag();
        }

        cache.title.setText(items.get(i).getName());
        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
        request.load(items.get(i).getImage());
        // The placeholder is shown while the circle-cropped bitmap loads.
        request.apply(new RequestOptions().circleCrop().placeholder(R.drawable.ic_user_24dp)).into(cache.image);

        // Random rating of 4.0, 4.5 or 5.0
        Random generator = new Random();
        // nextInt(3) gives 0 to 2, so n is 1, 2 or 3, mapping to 4.0, 4.5 or 5.0. A new value is
        // drawn each time the row is shown, so scrolling back can change it.
        int n = generator.nextInt(3) + 1;
        if (n == 1)
            rating = 4.0f;
        else if (n == 2)
            rating = 4.5f;
        else rating = 5.0f;
        cache.ratingBar.setRating(rating);

        return convertView;
    }

    /**
     * Holds one row's child views so they are looked up only once per inflated row.
     */
    static class ViewCache
    {
        private TextView title;
        private SimpleRatingBar ratingBar;
        private LinearLayout container;
        private ImageView image;

    }
}
