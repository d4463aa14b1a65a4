package unnamed;

import java.util.List;

import com.drarovan.flt.document.core.master.EventSink;

/**
 * What an invoked action works on: the document, the items it was invoked for, the object they go to, where the
 * invocation came from, and (for mouse actions) the position of the pointer across the view it was invoked in.
 */
public interface ActionContext
{
    EventSink getDocument();

    /** The items the action was invoked for (the selection, or what was dropped or pasted). */
    List getItems();

    /** The object the items go to, or null. */
    Object getTarget();

    /** The view or panel the action was invoked from, or null. */
    Object getSource();

    /** The pointer's position across the view the action was invoked in (pixels from its top). */
    double getPosition();
}
