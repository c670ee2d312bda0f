package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import imageoptions.ImageOptions;

/**
 * One image load. into() shows the placeholder at once, fetches and decodes the image on a
 * background thread and sets it on the main thread; a failed load leaves the placeholder.
 */
public class ImageRequest<T>
{
	private static final ExecutorService LOADER = Executors.newFixedThreadPool(3);
	/** The URL each view waits for, so that a recycled row does not get an older row's image. */
	private static final Map<ImageView, String> PENDING = new WeakHashMap<>();

	private final Context context;
	private String url;
	private ImageOptions options = new ImageOptions();

	ImageRequest(Context context)
	{
		this.context = context;
	}

	public ImageRequest<T> load(String url)
	{
		this.url = url;
		return this;
	}

	public ImageRequest<T> apply(ImageOptions options)
	{
		this.options = options;
		return this;
	}

	public void into(final ImageView view)
	{
		if (options.getPlaceholder() != 0)
			view.setImageResource(options.getPlaceholder());
		final String source = url;
		final boolean circle = options.isCircleCrop();
		final Handler main = new Handler(context.getMainLooper());
		PENDING.put(view, source);
		LOADER.execute(new Runnable()
		{
			@Override
			public void run()
			{
				final Bitmap bitmap = decode(source, circle);
				main.post(new Runnable()
				{
					@Override
					public void run()
					{
						if (bitmap != null && source.equals(PENDING.get(view)))
							view.setImageBitmap(bitmap);
					}
				});
			}
		});
	}

	private static Bitmap decode(String source, boolean circle)
	{
		try (InputStream in = new URL(source).openStream())
		{
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			return bitmap != null && circle ? circleCrop(bitmap) : bitmap;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	private static Bitmap circleCrop(Bitmap source)
	{
		int size = Math.min(source.getWidth(), source.getHeight());
		BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		Matrix centre = new Matrix();
		centre.setTranslate((size - source.getWidth()) / 2f, (size - source.getHeight()) / 2f);
		shader.setLocalMatrix(centre);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(shader);
		Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
		return result;
	}
}
