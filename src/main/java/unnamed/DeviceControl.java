package unnamed;

/** A control that a device offers for one of its values: it knows its owner and the id of the value it edits. */
public abstract class DeviceControl {
   private ControlOwner owner;
   private int id;

   protected DeviceControl() {
   }

   public void setOwner(final ControlOwner owner) {
      assert Checks.check(owner != null);
      this.owner = owner;
   }

   public void setId(final int id) {
      this.id = id;
   }

   public int getId() {
      return id;
   }

   @Override
   public String toString() {
      return getClass().getSimpleName() + "[" + id + "]";
   }
}
