package unnamed;

import java.util.Map;

/** The header of a clip file of a parameter's value (see {@link ClipFileHeader}). */
public final class ParamMetadata extends ClipFileHeader
{
   public static final String KIND = "param";

   public ParamMetadata(final Map<String, String> properties)
   {
      super(KIND, properties);
   }
}
