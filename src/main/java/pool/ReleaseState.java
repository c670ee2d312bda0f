/*
 * The flag is volatile, so a write on one thread is seen by later reads on any other thread.
 */
package pool;

/**
 * Whether a pooled object is back in its pool.
 */
public class ReleaseState
{
    private volatile boolean released;

    public void setReleased(boolean released)
    {
        this.released = released;
    }

    public boolean isReleased()
    {
        return released;
    }
}
