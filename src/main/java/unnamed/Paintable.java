package unnamed;

import java.util.List;

/** Something that contributes items to a window's frame. */
public interface Paintable
{
   void gatherPaintables(List collector);
}
