package util;

import androidx.core.util.Pools;

/**
 * A store that keeps at most the given number of objects.
 */
public class SimplePool<T> extends Pools.SimplePool<T> implements Pool<T>
{
	public SimplePool(int maxPoolSize)
	{
		super(maxPoolSize);
	}
}
