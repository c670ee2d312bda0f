package imageoptions;

/**
 * How an image request shows its image: the drawable shown until the image arrives, and whether
 * the image is cropped to a circle.
 */
public class ImageOptions
{
	private int placeholder;
	private boolean circleCrop;

	public static ImageOptions placeholderOf(int resourceId)
	{
		return new ImageOptions().placeholder(resourceId);
	}

	public ImageOptions placeholder(int resourceId)
	{
		placeholder = resourceId;
		return this;
	}

	public ImageOptions circleCrop()
	{
		circleCrop = true;
		return this;
	}

	public int getPlaceholder()
	{
		return placeholder;
	}

	public boolean isCircleCrop()
	{
		return circleCrop;
	}
}
