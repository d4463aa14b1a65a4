package unnamed;

/**
 * The state of an item as a view shows it: an item of a choice (its label, or none chosen) or an item on a timeline
 * (its curve as painters see it, see {@link ValueCurve}).
 */
public interface ItemState extends ValueCurve
{
   /** Whether the item stands for "none" (no choice made). */
   boolean isNone();

   /** The text shown for the item. */
   String getLabel();
}
