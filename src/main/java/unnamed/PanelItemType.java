package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * The class descriptor of the items shown on device panels, and the base of the descriptors of each kind of item.
 * An item type may offer a default item; its category groups it in the panel editor.
 */
public class PanelItemType extends ContextAccess {
   public static final PanelItemType INSTANCE = new PanelItemType("panel_item", 5516);

   protected PanelItemType(final String name, final int id) {
      super(name, id);
   }

   /** Makes the given type the super type of this one. */
   public final void setSuperType(final ContextAccess superType) {
      setSuperClass(superType);
   }

   /** Sets the type up (super type and members) once. */
   public void setupType() {
      finishSetup();
   }

   public boolean hasDefaultObject() {
      return false;
   }

   public boolean isAbstractType() {
      return isAbstract();
   }

   public String getCategory() {
      return "panel";
   }

   /** A new item with default values, for types that have a default object; else {@code null}. */
   public MetadataHolder getDefaultObject() {
      return hasDefaultObject() ? create() : null;
   }

   /** Creates a new item of this type. */
   protected MetadataHolder newObject() {
      return super.createObject();
   }

   @Override
   protected MetadataHolder createObject() {
      return newObject();
   }
}
