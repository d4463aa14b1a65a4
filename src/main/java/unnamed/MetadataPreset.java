package unnamed;

import java.util.function.Consumer;

/** A parsed preset file as the library indexes it: it gives the metadata values that describe it. */
public interface MetadataPreset {
   void collectMetadata(Consumer pConsumer);
}
