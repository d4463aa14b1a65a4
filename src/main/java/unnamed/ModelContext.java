package unnamed;

import com.drarovan.flt.document.core.master.EventSink;

/** What the widgets of a track list share: the document whose tracks they show. */
public interface ModelContext
{
   EventSink getDocument();
}
