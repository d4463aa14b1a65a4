package unnamed;

/** A node of a container tree at the list level of the node classes: its default and copies. */
public interface ListNode
{
   ListNodeDefault getListNodeDefault();

   ListNode copyListNode();
}
