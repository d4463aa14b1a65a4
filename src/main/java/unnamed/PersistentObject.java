package unnamed;

/**
 * A typed view on one element of a serialized document.
 */
public class PersistentObject {

   protected PersistentObject(final PropertyElement element) {
      assert Checks.check(element != null);
      this.element = element;
   }

   public PropertyElement getElement() {
      return element;
   }

   protected final PropertyElement element;
}
