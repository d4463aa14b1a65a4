package unnamed;

/** The device a renderer renders with (a GPU, or the CPU for a software renderer). */
public class RenderDevice
{
   private final String name;

   public RenderDevice(final String name)
   {
      this.name = name;
   }

   public String getName()
   {
      return name;
   }

   @Override
   public String toString()
   {
      return name;
   }
}
