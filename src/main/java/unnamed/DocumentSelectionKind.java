package unnamed;

/**
 * A kind of selection of the document: what sort of objects a selection holds (clips, notes, devices, a time
 * range ...), with its id and the names of one and of several of its items. The capabilities of a kind are the
 * interfaces it implements besides this one (see {@link SelectionKindsExporter#appendSupportedFlags}). It makes the
 * clipboard data of its items.
 */
public interface DocumentSelectionKind extends DataFactory
{
   /** The id of the kind, unique among the kinds. */
   String getId();

   /** What one item of the kind is called ("clip"). */
   Object getSingleItemName();

   /** What several items of the kind are called ("clips"). */
   Object getPluralItemName();
}
