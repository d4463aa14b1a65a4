/*
 * Orders highlight items by their events' system nano times, earliest first. The context is only
 * null-checked, not kept.
 */
package unnamed;

import java.util.Comparator;
import java.util.Objects;

class TimestampComparator implements Comparator {

    TimestampComparator(final NodeContext nodeContextual) {
        super();
        Objects.requireNonNull(nodeContextual);
    }

    public int compareItems(final HighlightItem highlightItem, final HighlightItem highlightItem2) {
        // Long.compare avoids the overflow that subtracting two nano times could cause;
        // non-HighlightItem arguments make the cast in compare throw.
        return Long.compare(highlightItem.event.getSystemNanoTime(), highlightItem2.event.getSystemNanoTime());
    }

    @Override
    public int compare(Object first, Object second) {
       return this.compareItems((HighlightItem) first, (HighlightItem) second);
    }
}
