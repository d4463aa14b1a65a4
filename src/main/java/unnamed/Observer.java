package unnamed;

import java.util.List;

/**
 * An observed list of chains (a drum mixer's channels): the clipboard reaches the chains through this view.
 */
public interface Observer
{
    int getChainCount();

    /** Inserts the given chains at index (0..getChainCount()). */
    void insertItems(int index, List items);
}
