package unnamed;

import com.drarovan.base.async.CompletionListener;

import java.util.List;

/**
 * A list of chains that drops insert into: the device clipboard reads and fills it through this view.
 */
public interface AsyncCommand
{
    int getChainCount();

    boolean contains(Object item);

    /** Whether the chains of the list carry audio (the layers of an audio effect), not notes. */
    boolean isAudioChain();

    /** The chain at the index (0 .. chain count - 1). */
    Chain getChain(int index);

    /** Whether the chain is one of this list's chains, or lies inside one of them. */
    default boolean containsChain(final Object chain)
    {
        if (contains(chain))
        {
            return true;
        }
        for (int i = 0; i < getChainCount(); ++i)
        {
            final Chain item = getChain(i);
            if (item == chain || item != null && item.getDeviceChain() != null
                && item.getDeviceChain().isWithin(chain))
            {
                return true;
            }
        }
        return false;
    }

    /** Inserts the chains at index, replacing the chain there when replace is set; listener is told when done. */
    void insertChains(List chains, int index, boolean replace, CompletionListener listener);
}
