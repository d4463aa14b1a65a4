package unnamed;

import java.util.Objects;

/**
 * A reference to a modulated parameter slot in a serialized document, as the modulation upgraders read it: the id of
 * the target that holds the parameter, the parameter's name and its slot index, its key (unique in the document) and
 * its value range. Two references are equal when they name the same slot (same key).
 */
final class SlotRef {

   SlotRef(final PropertyElement element) {
      assert Checks.check(element != null);
      this.element = element;
      this.parameter = element;
   }

   /** The slot that a modulation slot element targets (the element under its target key), or the element itself. */
   static SlotRef fromElement(final PropertyElement element) {
      final Object target = element.get(PropertyKeys.TARGET);
      return new SlotRef(target instanceof PropertyElement slot ? slot : element);
   }

   PropertyElement getElement() {
      return element;
   }

   String getTargetId() {
      final Object id = element.get(PropertyKeys.TARGET_ID);
      return id == null ? "" : id.toString();
   }

   String getName() {
      final Object name = element.get(PropertyKeys.NAME);
      return name == null ? "" : name.toString();
   }

   int getIndex() {
      return element.get(PropertyKeys.INDEX) instanceof Number n ? n.intValue() : 0;
   }

   /** The key of the slot: the one stored, else the target id and the parameter name. */
   String getKey() {
      final Object key = element.get(PropertyKeys.KEY);
      return key != null ? key.toString() : getTargetId() + "/" + getName();
   }

   /** The value range of the parameter (created, all 0, when the element has none). */
   ValueRange getRange() {
      if (element.get(PropertyKeys.RANGE) instanceof PropertyElement range) {
         return new ValueRange(range);
      }
      final ValueRange range = ValueRange.create();
      element.setElement(PropertyKeys.RANGE, range.data);
      return range;
   }

   /**
    * The element that targets this slot from a modulation of the container: a copy of the slot's element that keeps
    * the slot's key, so that the target can be found again with {@link #fromElement}.
    */
   PropertyElement toElement(final TrackControlsState container) {
      assert Checks.check(container != null);
      final PropertyElement target = element.copy();
      target.setString(PropertyKeys.KEY, getKey());
      target.setInt(PropertyKeys.INDEX, getIndex());
      return target;
   }

   @Override
   public boolean equals(final Object other) {
      return other instanceof SlotRef slot && slot.getKey().equals(getKey());
   }

   @Override
   public int hashCode() {
      return Objects.hashCode(getKey());
   }

   @Override
   public String toString() {
      return getKey();
   }

   private final PropertyElement element;
   /** The element of the modulated parameter (the slot's element). */
   final PropertyElement parameter;
}
