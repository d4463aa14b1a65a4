package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Runs jobs in the calling thread, one at a time per key: jobs with equal keys never run at once. Keys are
 * spread over a fixed number of locks.
 */
public class KeyedExecutor {

    /** A job that may fail. */
    @FunctionalInterface
    public interface Job {
        void run() throws Exception;
    }

    public KeyedExecutor(final int stripes) {
        assert Checks.checkArgument(stripes > 0);
        locks = new ReentrantLock[stripes];
        for (int i = 0; i < stripes; i++) {
            locks[i] = new ReentrantLock();
        }
    }

    /**
     * Runs the job once no other job of the same key runs; an exception it throws is passed on.
     */
    public void execute(final Object key, final Job job) throws Exception {
        final ReentrantLock lock = locks[Math.floorMod(key.hashCode(), locks.length)];
        lock.lock();
        try {
            job.run();
        } finally {
            lock.unlock();
        }
    }

    private final ReentrantLock[] locks;
}
