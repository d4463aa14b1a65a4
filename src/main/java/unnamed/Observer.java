package unnamed;

import java.util.List;

/**
 * An observed list of chains (a drum mixer's channels): the clipboard reaches the chains through this view.
 */
public interface Observer
{
    int getChainCount();

    /** The chain at the index (0 .. chain count - 1). */
    Chain getChain(int index);

    /** Inserts the given chains at index (0..getChainCount()). */
    void insertItems(int index, List items);
}
