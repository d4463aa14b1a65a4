package unnamed;

import java.util.function.BiConsumer;

/** Something that reports what it is as name/value pairs (for inspection, dumps and the debug agent). */
public interface Describable
{
    /**
     * @param inRuntime Whether values that only exist while the program runs (not in documents) are reported too
     * @param consumer Takes each name and its value
     */
    void describe(boolean inRuntime, BiConsumer consumer);
}
