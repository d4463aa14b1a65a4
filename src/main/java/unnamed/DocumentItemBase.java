package unnamed;

/**
 * A typed view on one serialized document item (an element of the source, target or linked item lists that
 * {@link DocumentItemListAccessor} reads).
 */
class DocumentItemBase extends PersistentObject {

   DocumentItemBase(final PropertyElement element) {
      super(element);
   }
}
