package unnamed;

import com.drarovan.flt.document.core.master.MasterRoot;
import com.drarovan.ramona.core.BaseEvent;

/**
 * A node that holds a target (see {@link AbstractEmptyHolder}): whether it accepts a node, whether it can be changed,
 * whether it ends its branch, the root type it belongs to, its empty and "none" values and what it holds.
 */
public interface HolderNode {

   boolean accepts(BaseEvent node);

   boolean isReadOnly();

   boolean isTerminal();

   MasterRoot getRootType();

   /**
    * The empty value and the none value are different things: a ChangeEvent and a NoneType.
    */
   ChangeEvent getEmpty();

   NoneType getNone();

   HolderTarget getTarget();
}
