/*
 * Tests a size-limited pool of string lists, and a pool that calls a factory when empty and flags
 * Poolable objects released while pooled.
 */
package pool;

import androidx.core.util.Pools.Pool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PoolsTest
{
    /**
     * Exposes its own ReleaseState so the factory pool can flip the released flag.
     */
    static class Thing implements Pools.Poolable
    {
        final ReleaseState state = new ReleaseState();

        @Override
        public ReleaseState getState()
        {
            return state;
        }
    }

    @Test
    public void listPoolHandsBackReleasedListsEmptiedAndKeepsAtMostItsSize()
    {
        // With size 1, the first release fills the pool, so the second is refused.
        Pool<List<String>> pool = Pools.createWithSize(1);
        List<String> first = pool.acquire();
        assertTrue(first.isEmpty());
        first.add("a");
        assertTrue(pool.release(first));
        assertFalse(pool.release(new ArrayList<>(Collections.singletonList("b"))));
        assertSame(first, pool.acquire());
        // The pooled list comes back emptied, and with the pool now empty the next acquire gives a
        // new list.
        assertTrue(first.isEmpty());
        assertNotSame(first, pool.acquire());
    }

    @Test
    public void factoryPoolBuildsOnlyWhenEmptyAndKeepsTheReleasedFlag()
    {
        // A one-element array serves as a counter the lambda can change.
        final int[] built = {0};
        Pool<Thing> pool = Pools.createWithFactory(2, () -> {
            built[0]++;
            return new Thing();
        });
        Thing thing = pool.acquire();
        assertEquals(1, built[0]);
        assertFalse(thing.state.isReleased());
        assertTrue(pool.release(thing));
        // The flag is true while pooled and false again once acquired, and the factory ran only
        // once.
        assertTrue(thing.state.isReleased());
        assertSame(thing, pool.acquire());
        assertEquals(1, built[0]);
        assertFalse(thing.state.isReleased());
    }
}
