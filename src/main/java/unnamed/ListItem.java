package unnamed;

/**
 * An item of an item list (a model object held by a list member of another model object), under the name that
 * one level of the model class hierarchy gives it; list listeners receive inserted and removed items as this.
 */
public abstract class ListItem extends com.drarovan.ramona.core.MetadataHolder {

   protected ListItem() {
   }
}
