package unnamed;

/** The paint styles of lane painters under the name the lane widgets use: {@link PaintStyle}. */
public final class PaintOptions
{
   private PaintOptions()
   {
   }

   public static PaintStyle defaults()
   {
      return PaintStyle.defaults();
   }
}
