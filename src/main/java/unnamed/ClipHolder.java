package unnamed;

import com.drarovan.ramona.core.ReferenceHolder;

/** What holds a clip item (a launcher slot, a lane): the clips it holds, of which the item is one. */
public interface ClipHolder
{
   ReferenceHolder getContent();
}
