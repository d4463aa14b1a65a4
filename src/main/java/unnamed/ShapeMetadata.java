package unnamed;

import java.util.Map;

/** The header of a clip file of a shape (a curve drawn over time) (see {@link ClipFileHeader}). */
public final class ShapeMetadata extends ClipFileHeader
{
   public static final String KIND = "shape";

   public ShapeMetadata(final Map<String, String> properties)
   {
      super(KIND, properties);
   }
}
