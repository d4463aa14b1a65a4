/*
 * Supplies the children of document elements and reads or edits a ChildList by index. A
 * ChangeEvent yields its content's child list. Any other element yields the list from its parent's
 * copyChildren with one entry excluded: the element itself, or its target when it is a
 * DocumentComponent. Point lookups defer to the element's spatial index, and container children
 * come from the owner's content.
 */
package unnamed;

import com.drarovan.flt.document.core.master.ContainerObject;
import com.drarovan.flt.document.core.master.DocumentObject;

import java.util.List;

class DocumentChildProvider implements ChildProvider {

   @Override
   public List getChildren(DocumentObject element) {
      if (element instanceof ChangeEvent) {
         return ((ChangeEvent) element).getContent().getChildList().toList();
      } else if (element instanceof DocumentComponent) {
         final DocumentComponent comp = (DocumentComponent) element;
         final ChildList findSet = comp.getParent().copyChildren();
         // For a component, the entry removed from the parent's list is its target, not the
         // component itself.
         findSet.exclude((DocumentObject) comp.getTarget());
         return findSet.toList();
      } else {
         // Any element that is neither a ChangeEvent nor a DocumentComponent must be a
         // ContainerObject, or this cast throws ClassCastException.
         final ContainerObject owner = (ContainerObject) element;
         final ChildList findSet = owner.getParent().copyChildren();
         findSet.exclude((DocumentObject) owner);
         return findSet.toList();
      }
   }

   @Override
   public List getChildrenAt(DocumentObject element, final double x, final double y) {
      return element.getSpatialIndex().findAt(x, y);
   }

   @Override
   public int getChildCount(final ChildList owner) {
      return owner.size();
   }

   @Override
   public ListMember getChild(final ChildList owner, final int index) {
      return owner.get(index);
   }

   @Override
   public void addChild(final ChildList owner, final ListMember member, final int index) {
      // Only InsertEvent members can be added; any other ListMember type throws on the cast.
      owner.add((InsertEvent) member, index);
   }

   @Override
   public void insertChild(final ChildList owner, final ListMember member, final int index) {
      // Same cast as addChild, but goes through insert with a true flag instead of add.
      owner.insert((InsertEvent) member, index, true);
   }

    @Override
    public List getContainerChildren(ContainerObject container) {
       return container.getOwner().getContent().getChildList().toList();
    }
}
