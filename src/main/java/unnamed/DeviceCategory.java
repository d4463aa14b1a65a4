package unnamed;

/** A category that the devices offered on a track are sorted into (see {@code getDeviceClasses()} of a track model). */
public abstract class DeviceCategory
{
   private final String id;

   protected DeviceCategory(final String id)
   {
      assert Checks.check(id != null);
      this.id = id;
   }

   @Override
   public String toString()
   {
      return id;
   }
}
