package unnamed;

import java.util.List;

/** The content of a device chain being inserted: its devices, in order. */
public interface ChainContent {
   List<?> getDevices();
}
