package unnamed;

/** A reference to a modulation slot: what the slot modulates. */
public interface ModSlotRef {

   /** The modulated parameter. */
   Object getParam();
}
