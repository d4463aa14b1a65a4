package unnamed;

import com.drarovan.flt.document.core.iface.clipboard.clip.FileMetadata;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The header of a clip file of a sample (see {@link ClipFileHeader}): the sample's metadata (properties title,
 * creator, category, description, generator, keywords).
 */
public final class SampleClipMetadata extends SampleMetadata implements FileMetadata
{
   public static final String KIND = "sample";

   public SampleClipMetadata(final Map<String, String> properties)
   {
      super(text(properties, "title"), text(properties, "creator"), text(properties, "category"),
         text(properties, "description"), text(properties, "generator"), text(properties, "keywords"));
      this.properties = new LinkedHashMap<>(properties);
   }

   @Override
   public String getKind()
   {
      return KIND;
   }

   @Override
   public String getProperty(final String key)
   {
      return properties.get(key);
   }

   private static String text(final Map<String, String> properties, final String key)
   {
      return properties.getOrDefault(key, "");
   }

   private final Map<String, String> properties;
}
