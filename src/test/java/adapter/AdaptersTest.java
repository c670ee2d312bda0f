/*
 * Robolectric tests for the list adapters, Glide loading and MyGridView measuring. Each test
 * builds a bare Activity and drives views by hand: it measures and lays out lists, calls getView
 * and clicks rows. It then reads results from the view tree, from the intents recorded for the
 * activity, or from bitmap pixels. The shared items point at image files that do not exist, so
 * their loads never succeed.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import media.tool.livetrainlocation.R;
import media.tool.livetrainlocation.splashexit.view.MyGridView;
import model.Item;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdaptersTest
{
	private Activity activity;
	private final ArrayList<Item> items = new ArrayList<>(Arrays.asList(
			new Item("Alpha", "file:///no/such/a.png", "https://example.org/a"),
			new Item("Beta", "file:///no/such/b.png", "https://example.org/b")));

	@Before
	public void startActivity()
	{
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * A RecyclerView creates no rows until it is measured and laid out; 480 by 800 pixels is the
	 * fixed area the rows fill.
	 */
	private RecyclerView show(RecyclerView.Adapter<?> adapter)
	{
		RecyclerView list = new RecyclerView(activity);
		list.setLayoutManager(new LinearLayoutManager(activity));
		list.setAdapter(adapter);
		list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list;
	}

	/**
	 * Robolectric records each started intent, and this takes the next one off that queue. If the
	 * click started nothing, opened is null and the next line throws.
	 */
	private String tapAndFollow(View row)
	{
		row.performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		return opened.getDataString();
	}

	private static Bitmap shown(ImageView view)
	{
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void cardAdapterShowsNamesAndPlaceholdersAndOpensTheLink()
	{
		RecyclerView list = show(new CardImageAdapter(activity, items));
		assertEquals(2, list.getChildCount());
		View row = list.getChildAt(1);
		assertEquals("Beta", ((TextView) row.findViewById(R.id.title)).getText().toString());
		// The image file is missing, so a non-null drawable means a placeholder was set.
		assertNotNull(((ImageView) row.findViewById(R.id.image)).getDrawable());
		assertEquals("https://example.org/b", tapAndFollow(row.findViewById(R.id.card)));
	}

	@Test
	public void ratingAdaptersShowARatingReplaceTheirItemsAndOpenTheLink()
	{
		// These are copies, so whatever updateItems does to its list never reaches the shared
		// items or the other adapter.
		ImageRatingAdapter images = new ImageRatingAdapter(activity, new ArrayList<>(items));
		ListRatingAdapter lines = new ListRatingAdapter(activity, new ArrayList<>(items));
		for (RecyclerView.Adapter<?> adapter : Arrays.<RecyclerView.Adapter<?>>asList(images, lines))
		{
			RecyclerView list = show(adapter);
			View row = list.getChildAt(0);
			assertEquals("Alpha", ((TextView) row.findViewById(R.id.title_text)).getText().toString());
			String rating = ((TextView) row.findViewById(R.id.ratingText)).getText().toString();
			// Only the length and the range are checked, so any value such as 4.7 passes.
			assertEquals(3, rating.length());
			assertTrue(rating, Double.parseDouble(rating) >= 4.3 && Double.parseDouble(rating) <= 5.0);
			assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
			assertEquals("https://example.org/a", tapAndFollow(row.findViewById(R.id.row)));
		}
		images.updateItems(new ArrayList<>(Collections.singletonList(items.get(1))));
		lines.updateItems(new ArrayList<>(Collections.singletonList(items.get(1))));
		assertEquals(1, images.getItemCount());
		// Showing the list again builds fresh rows from the replaced items, so the single row now
		// opens Beta's link.
		assertEquals("https://example.org/b", tapAndFollow(show(lines).getChildAt(0).findViewById(R.id.row)));
	}

	@Test
	public void ratingBaseAdapterShowsAStarRatingAndReusesItsRows()
	{
		RatingBaseAdapter adapter = new RatingBaseAdapter(activity, items);
		ListView parent = new ListView(activity);
		// Handing this row back below checks reuse: the same view must return, relabelled Beta.
		View row = adapter.getView(0, null, parent);
		assertEquals("Alpha", ((TextView) row.findViewById(R.id.title)).getText().toString());
		float stars = ((SimpleRatingBar) row.findViewById(R.id.ratingBar)).getRating();
		// Half-star steps from four upward: 4.0, 4.5 or 5.0.
		assertTrue(stars == 4.0f || stars == 4.5f || stars == 5.0f);
		assertSame(row, adapter.getView(1, row, parent));
		assertEquals("Beta", ((TextView) row.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void imageLoaderShowsThePlaceholderThenTheImageCroppedWhenAsked() throws Exception
	{
		// Writes a red 20 by 10 PNG to a temp file so Glide loads a real image through a file URI.
		File file = File.createTempFile("image", ".png");
		file.deleteOnExit();
		Bitmap source = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		source.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(file))
		{
			source.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		String url = file.toURI().toString();
		ImageView failed = new ImageView(activity), plain = new ImageView(activity), round = new ImageView(activity);
		for (ImageView view : Arrays.asList(failed, plain, round))
			view.setLayoutParams(new ViewGroup.LayoutParams(20, 10));
		// The .missing suffix names no file, so this load fails and the placeholder stays.
		Glide.with(activity).load(url + ".missing").apply(RequestOptions.placeholderOf(R.drawable.ic_user_24dp)).into(failed);
		Glide.with(activity).load(url).apply(RequestOptions.placeholderOf(R.drawable.ic_user_24dp)).into(plain);
		RequestBuilder<Bitmap> request = Glide.with(activity).asBitmap();
		request.load(url);
		request.apply(new RequestOptions().circleCrop().placeholder(R.drawable.ic_user_24dp)).into(round);
		// Glide sets the placeholder as soon as into() runs, so before any waiting the view
		// already shows a 24 pixel wide bitmap.
		assertEquals(24, shown(plain).getWidth());

		// Polls at most 100 times, 50 ms apart (about five seconds), idling the main looper so
		// Glide's results get delivered. It stops once plain shows the 20 pixel source and round
		// is 10 wide, circleCrop having cut 20 by 10 down to a 10 by 10 square.
		for (int wait = 0; wait < 100 && (shown(plain).getWidth() != 20 || shown(round).getWidth() != 10); wait++)
		{
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
		assertEquals(Color.RED, shown(plain).getPixel(0, 0));
		assertEquals(10, shown(round).getHeight());
		// The corner lies outside the circle and is transparent; the centre, at 5,5, keeps the
		// source red.
		assertEquals(Color.TRANSPARENT, shown(round).getPixel(0, 0));
		assertEquals(Color.RED, shown(round).getPixel(5, 5));
		assertEquals(24, shown(failed).getWidth());
	}

	@Test
	public void gridWithWrapContentHeightMeasuresEveryRow()
	{
		// One column of ten rows is measured against a 100 pixel AT_MOST height. With
		// wrap_content, the grid must report exactly ten row heights, taken from one row measured
		// alone.
		MyGridView grid = new MyGridView(activity);
		grid.setNumColumns(1);
		grid.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Collections.nCopies(10, "row")));
		int width = MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY);
		grid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		grid.measure(width, MeasureSpec.makeMeasureSpec(100, MeasureSpec.AT_MOST));
		int tall = grid.getMeasuredHeight();
		View row = grid.getAdapter().getView(0, null, grid);
		row.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		assertEquals(10 * row.getMeasuredHeight(), tall);

		// With a fixed 100 pixel height, the grid reports just that.
		grid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
		grid.measure(width, MeasureSpec.makeMeasureSpec(100, MeasureSpec.AT_MOST));
		assertEquals(100, grid.getMeasuredHeight());
	}
}
