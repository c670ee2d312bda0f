package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Starts image requests: load(url) or asBitmap().load(url), then apply(options) and into(view).
 */
public class ImageLoader
{
	private final Context context;

	private ImageLoader(Context context)
	{
		this.context = context;
	}

	public static ImageLoader with(Context context)
	{
		return new ImageLoader(context);
	}

	public ImageRequest<Drawable> load(String url)
	{
		return new ImageRequest<Drawable>(context).load(url);
	}

	public ImageRequest<Bitmap> asBitmap()
	{
		return new ImageRequest<>(context);
	}
}
