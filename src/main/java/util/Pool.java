package util;

/**
 * A store of reusable objects.
 */
public interface Pool<T>
{
	/**
	 * Returns a stored object, or null when nothing is stored.
	 */
	T acquire();

	/**
	 * Stores the object for reuse; returns whether it was kept.
	 */
	boolean release(T instance);
}
