package unnamed;

import com.drarovan.flt.document.core.master.EventSink;

/** An open document as the views of a window see it: the document and the window's view settings. */
public interface ViewSession
{
   EventSink getDocument();

   SessionSettings getSettings();
}
