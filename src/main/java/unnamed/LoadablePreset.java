package unnamed;

import java.io.IOException;
import java.util.List;

/** A parsed preset file whose presets can be listed for loading. */
public interface LoadablePreset {
   List<PresetEntry> getEntries(PresetLoadContext context) throws IOException;
}
