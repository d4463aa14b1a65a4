package unnamed;

import com.drarovan.ramona.core.ReferenceMember;

/**
 * A listener of a list of objects that hears each inserted and removed element with its index. The source of the
 * notifications is the handle on the list.
 */
public abstract class ListChangeHandler implements ChildListener {

   @Override
   public void childrenInserted(final Object source, final int index, final int count) {
      final ReferenceMember list = (ReferenceMember) source;
      for (int i = index; i < index + count; ++i) {
         onAdded(list.getElement(i), i);
      }
   }

   /** Called before the elements are removed, last first. */
   @Override
   public void childrenRemoved(final Object source, final int index, final int count) {
      final ReferenceMember list = (ReferenceMember) source;
      for (int i = index + count - 1; i >= index; --i) {
         onRemoved(list.getElement(i), i);
      }
   }

   protected abstract void onAdded(Object element, int index);

   protected abstract void onRemoved(Object element, int index);
}
