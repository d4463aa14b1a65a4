/*
 * Keeps one registry of preset file formats for the whole process, keyed by four-character code,
 * and defines what each format must do. A format must parse a preset's native data into its
 * parsed, metadata, loadable and indexed forms, and write metadata values to the library index. A
 * subclass passes its name, code and version to the constructor and then calls registerFormat,
 * after which forCode can find it. Both of those methods lock the same map.
 */
package unnamed;

import com.drarovan.base.platform.NativeMemoryBlock;
import com.drarovan.flt.library.metadata.master.MetadataEntry;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A format of preset files for plug-ins, known by a four-character code. Formats register themselves
 * ({@link #registerFormat()}) and are found by code with {@link #forCode}.
 */
public abstract class PresetFileFormat {
   /**
    * Keeps insertion order. It is guarded by synchronizing on the map itself in registerFormat and
    * in forCode.
    */
   private static final Map<FourCharCode, PresetFileFormat> FORMATS = new LinkedHashMap<>();

   private final String name;
   private final FourCharCode code;
   private final int version;

   protected PresetFileFormat(final String name, final FourCharCode code, final int version) {
      this.name = name;
      this.code = code;
      this.version = version;
   }

   protected final void registerFormat() {
      synchronized (FORMATS) {
         // putIfAbsent keeps the first format registered under a code. Registering the same
         // instance again changes nothing. A different format with that code throws, and the first
         // one stays registered.
         final PresetFileFormat previous = FORMATS.putIfAbsent(code, this);
         if (previous != null && previous != this) {
            throw new IllegalStateException("Preset format code " + code + " used by " + previous.name + " and " + name);
         }
      }
   }

   /**
    * Returns null when no format has registered the code.
    */
   public static PresetFileFormat forCode(final FourCharCode code) {
      synchronized (FORMATS) {
         return FORMATS.get(code);
      }
   }

   public final String getName() {
      return name;
   }

   public final FourCharCode getCode() {
      return code;
   }

   public final int getVersion() {
      return version;
   }

   public abstract PluginFormat getPluginFormat();

   public abstract ParsedPreset parsePreset(PresetSource pContext, NativeMemoryBlock pData);

   public abstract MetadataPreset parseMetadataPreset(PresetSource pContext, NativeMemoryBlock pData);

   public abstract LoadablePreset parseLoadablePreset(PresetSource pContext, NativeMemoryBlock pData);

   public abstract IndexedPreset parseIndexedPreset(PresetSource pContext, NativeMemoryBlock pData);

   /** Writes one metadata value of a preset of this format to the library index. */
   protected abstract void writeMetadata(MetadataEntry pDescriptor, MetadataWriter pStream) throws IOException;

   @Override
   public String toString() {
      // Joins the name, the code's own text and the version, so a version 2 format ends in " v2)".
      return name + " (" + code + " v" + version + ")";
   }
}
