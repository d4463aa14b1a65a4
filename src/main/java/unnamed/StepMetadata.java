package unnamed;

import java.util.Map;

/** The header of a clip file of a step sequence (see {@link ClipFileHeader}). */
public final class StepMetadata extends ClipFileHeader
{
   public static final String KIND = "step";

   public StepMetadata(final Map<String, String> properties)
   {
      super(KIND, properties);
   }
}
