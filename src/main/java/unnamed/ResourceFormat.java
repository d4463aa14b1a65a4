package unnamed;

import com.drarovan.base.platform.NativeMemoryBlock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A format of library resource files, known by a name and a four-character code: reads the metadata of a file,
 * creates the resource from its data, and names the categories it belongs to. Formats register on
 * {@link #initialize()}.
 */
public abstract class ResourceFormat {
   private static final Map<String, ResourceFormat> FORMATS = new LinkedHashMap<>();

   private final String name;
   private final FourCharCode code;
   private final int version;
   private List<ResourceCategory> categories;

   protected ResourceFormat(final String name, final FourCharCode code, final int version) {
      this.name = name;
      this.code = code;
      this.version = version;
   }

   protected final void initialize() {
      final List<ResourceCategory> list = new ArrayList<>();
      addCategories(list);
      categories = Collections.unmodifiableList(list);
      synchronized (FORMATS) {
         FORMATS.put(name, this);
      }
   }

   public static ResourceFormat forName(final String name) {
      synchronized (FORMATS) {
         return FORMATS.get(name);
      }
   }

   public final String getName() {
      return name;
   }

   public final int getVersion() {
      return version;
   }

   public abstract FormatType getFormatType();

   protected abstract void addCategories(Collection collection);

   public abstract boolean supportsPreview();

   public abstract boolean supportsEditing();

   public abstract boolean requiresMetadata();

   /** Whether metadata read by some reader is this format's. */
   public abstract boolean accepts(Object o);

   public abstract ResourceInstance createInstance(ResourceContext context, NativeMemoryBlock nativeMemoryBlock);

   public abstract Resource createResource(ResourceContext context, NativeMemoryBlock nativeMemoryBlock);

   protected abstract ResourceMetadata readMetadata(CursorData data) throws IOException, ResourceReadException;

   /** Reads the metadata of a file, which must be of this format. */
   public final ResourceMetadata getMetadata(final CursorData data) throws IOException, ResourceReadException {
      final ResourceMetadata metadata = readMetadata(data);
      if (metadata == null || !accepts(metadata)) {
         throw new ResourceReadException("Not a " + name + " file: " + data);
      }
      return metadata;
   }

   @Override
   public String toString() {
      return name;
   }
}
