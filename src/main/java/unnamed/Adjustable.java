package unnamed;

import java.util.List;

import com.drarovan.flt.document.core.master.UpdateMode;
import com.drarovan.ramona.core.BaseEvent;

/**
 * An edit that moves events by an amount (the amount it holds now).
 */
public interface Adjustable
{
   /** Moves the events (and the node they were picked through) by the edit's amount. */
   void adjustEvents(List list, BaseEvent node, UpdateMode updateMode);
}
