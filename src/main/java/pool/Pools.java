/*
 * Builds androidx Pools whose acquire never falls back to an empty result: FactoryPool asks the
 * wrapped SimplePool first and calls its Factory only when the pool is empty. On release, the
 * object is passed to a Resetter and then offered back to the SimplePool. List pools use
 * ListFactory and ListResetter, so recycled lists come back empty. Pools of Poolable objects use a
 * no-op resetter, and only their ReleaseState flag is flipped on acquire and release.
 */
package pool;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;

import java.util.ArrayList;
import java.util.List;

public final class Pools
{
    /**
     * One shared instance serves every type, because reset ignores its argument, which makes the
     * unchecked cast in getNoopResetter harmless.
     */
    private static final Resetter<Object> NOOP_RESETTER = new NoopResetter();

    public static <T> Pool<List<T>> create()
    {
        // Pools made this way hold at most 20 idle lists.
        return createWithSize(20);
    }

    public static <T> Pool<List<T>> createWithSize(int size)
    {
        // Raw types are used, so the generic types here are not checked by the compiler.
        return createPool(new SimplePool(size), new ListFactory(), new ListResetter());
    }

    public static <T extends Poolable> Pool<T> createWithFactory(int size, Factory<T> factory)
    {
        return createPool(new SimplePool(size), factory);
    }

    private static <T extends Poolable> Pool<T> createPool(Pool<T> pool, Factory<T> factory)
    {
        return createPool(pool, factory, Pools.<T>getNoopResetter());
    }

    private static <T> Pool<T> createPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter)
    {
        return new FactoryPool<>(pool, factory, resetter);
    }

    @SuppressWarnings("unchecked")
    private static <T> Resetter<T> getNoopResetter()
    {
        return (Resetter<T>) NOOP_RESETTER;
    }

    public interface Resetter<T>
    {
        void reset(T object);
    }

    public interface Factory<T>
    {
        T create();
    }

    public interface Poolable
    {
        ReleaseState getState();
    }

    private static final class FactoryPool<T> implements Pool<T>
    {
        private final Pool<T> delegate;
        private final Factory<T> factory;
        private final Resetter<T> resetter;

        FactoryPool(Pool<T> delegate, Factory<T> factory, Resetter<T> resetter)
        {
            this.delegate = delegate;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire()
        {
            // SimplePool returns null when it has nothing stored. A fresh object is then made, so
            // acquire returns null only if the factory does.
            T result = delegate.acquire();
            if (result == null)
            {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE))
                {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            if (result instanceof Poolable)
            {
                ((Poolable) result).getState().setReleased(false /*isReleased*/);
            }
            return result;
        }

        @Override
        public boolean release(T instance)
        {
            if (instance instanceof Poolable)
            {
                ((Poolable) instance).getState().setReleased(true /*isReleased*/);
            }
            // The resetter runs before the delegate decides whether to keep the instance. If the
            // pool already holds size objects, release returns false and the cleared object is
            // simply dropped: with size 20, the 21st release without any acquire returns false.
            // SimplePool.release throws IllegalStateException if the same instance is already in
            // the pool.
            resetter.reset(instance);
            return delegate.release(instance);
        }
    }

    private static final class ListFactory<T> implements Factory<List<T>>
    {
        @Override
        public List<T> create()
        {
            return new ArrayList<>();
        }
    }

    private static final class ListResetter<T> implements Resetter<List<T>>
    {
        @Override
        public void reset(List<T> object)
        {
            // Clearing keeps the list's capacity, so the next user gets an empty list without
            // reallocating its storage.
            object.clear();
        }
    }

    private static final class NoopResetter implements Resetter<Object>
    {
        @Override
        public void reset(Object object)
        {
        }
    }
}
