package unnamed;

import com.drarovan.flt.document.core.iface.clipboard.clip.FileMetadata;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The header of a clip file, as text (UTF-8) at the file's start: a first line {@code drarovan-clip <kind>}, then
 * one {@code key=value} line a property, up to an empty line (or the end); the clip's data follows. {@link #read}
 * makes the header of the kind's type (a {@link ParamMetadata} for "param", ...).
 */
public abstract class ClipFileHeader implements FileMetadata
{
   /** What the first line of a clip file starts with. */
   public static final String MAGIC = "drarovan-clip";

   protected ClipFileHeader(final String kind, final Map<String, String> properties)
   {
      assert Checks.check(kind != null && !kind.isEmpty());
      this.kind = kind;
      this.properties = Collections.unmodifiableMap(new LinkedHashMap<>(properties));
   }

   @Override
   public String getKind()
   {
      return kind;
   }

   @Override
   public String getProperty(final String key)
   {
      return properties.get(key);
   }

   @Override
   public String toString()
   {
      return getClass().getSimpleName() + "[" + kind + " " + properties + "]";
   }

   /** Reads the header at the start of the data; an IOException when the data is no clip file or of no known kind. */
   public static FileMetadata read(final InputStream in) throws IOException
   {
      final BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
      final String first = reader.readLine();
      if (first == null || !first.startsWith(MAGIC + " "))
         throw new IOException("Not a clip file (no '" + MAGIC + "' header)");
      final String kind = first.substring(MAGIC.length() + 1).trim();
      final Map<String, String> properties = new LinkedHashMap<>();
      for (String line = reader.readLine(); line != null && !line.isEmpty(); line = reader.readLine())
      {
         final int eq = line.indexOf('=');
         if (eq <= 0)
            throw new IOException("Bad line in the header of a clip file: " + line);
         properties.put(line.substring(0, eq).trim(), line.substring(eq + 1));
      }
      return create(kind, properties);
   }

   /** The header of the kind with the properties. */
   public static FileMetadata create(final String kind, final Map<String, String> properties) throws IOException
   {
      return switch (kind)
      {
         case ParamMetadata.KIND -> new ParamMetadata(properties);
         case PlaylistMetadata.KIND -> new PlaylistMetadata(properties);
         case RangeMetadata.KIND -> new RangeMetadata(properties);
         case StepMetadata.KIND -> new StepMetadata(properties);
         case NoteMetadata.KIND -> new NoteMetadata(properties);
         case ReferenceMetadata.KIND -> new ReferenceMetadata(properties);
         case MarkerMetadata.KIND -> new MarkerMetadata(properties);
         case ValueMetadata.KIND -> new ValueMetadata(properties);
         case ShapeMetadata.KIND -> new ShapeMetadata(properties);
         case GroupMetadata.KIND -> new GroupMetadata(properties);
         case LinkMetadata.KIND -> new LinkMetadata(properties);
         case ParametricMetadata.CURVE_KIND, ParametricMetadata.STEPS_KIND -> new ParametricMetadata(kind, properties);
         case SampleClipMetadata.KIND -> new SampleClipMetadata(properties);
         case ResourceClipMetadata.KIND -> new ResourceClipMetadata(properties);
         default -> throw new IOException("Unknown kind of clip file: " + kind);
      };
   }

   private final String kind;
   private final Map<String, String> properties;
}
