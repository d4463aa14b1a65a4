package unnamed;

import java.util.List;

/** The content (clips, notes, events) selected in a track or lane, as a context menu sees it. */
public interface ContentSelection
{
   List<Object> getSelectedContent();
}
