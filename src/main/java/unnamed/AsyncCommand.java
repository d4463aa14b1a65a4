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

    /** Inserts the chains at index, replacing the chain there when replace is set; listener is told when done. */
    void insertChains(List chains, int index, boolean replace, CompletionListener listener);
}
