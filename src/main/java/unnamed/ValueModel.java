package unnamed;

/**
 * How the values of a kind are put into value holders, and where a value comes from by default.
 */
public abstract class ValueModel {

   protected ValueModel() {
   }

   /** Whether the values of this model count as default values. */
   public boolean isDefault() {
      return false;
   }

   /** Puts the value into the holder. */
   public abstract void setValue(ValueHolder valueHolder, double newValue);

   /** The source of the default value, taken from the donor document. */
   public abstract ValueSource createDefault(EventSink donor);
}
