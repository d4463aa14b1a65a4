/*
 * Builds the widget object for a menu-level descriptor through layers of overridable hooks, and
 * gives typed flag and listener accessors for nodes and item handles. createWidgetObject first
 * walks the node hooks (createMenu down to newAbstractNode), then the item-handle hooks, and only
 * when both yield null falls back to the inherited creation. Each accessor passes straight to
 * readFlagMember, writeMember or listenToMember, differing only in the boolean it hands on, so
 * overloads with different names can behave alike.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;

/**
 * The class descriptor of an {@link AbstractNode} (menus, lanes, parameters as widgets), the level of the widget
 * descriptors below the menu groups: its creation hooks and its typed parameter accessors.
 */
public class MenuType extends WidgetType implements AbstractNodeType
{
   protected MenuType(final String name, final int id)
   {
      super(name, id);
   }

   /** The parameters of all menu types, as each lists them with {@link #addParameters()}. */
   protected static final List parameterList = new java.util.concurrent.CopyOnWriteArrayList();

   /**
    * The node hooks are tried first, so when a subclass makes a node, its item hooks are never
    * called.
    */
   @Override
   protected MetadataHolder createWidgetObject()
   {
      final AbstractNode node = createMenu();
      if (node != null)
         return node;
      // The result is cast to MetadataHolder, so an item handle returned here must also be one at
      // runtime.
      final ItemHandle item = createItem();
      return item != null ? (MetadataHolder) item : super.createWidgetObject();
   }

   /**
    * Each level only defers to the next. A subclass can override any one of them, and the deepest,
    * newAbstractNode, returns null by default so that creation moves on to items.
    */
   protected AbstractNode createMenu()
   {
      return createAbstractNode();
   }

   protected AbstractNode createAbstractNode()
   {
      return createNode();
   }

   protected AbstractNode createNode()
   {
      return newAbstractNode();
   }

   protected AbstractNode newAbstractNode()
   {
      return null;
   }

   /**
    * The item chain has the same shape as the node chain and ends in newItemHandle, which returns
    * null unless overridden.
    */
   protected ItemHandle createItem()
   {
      return createItemHandle();
   }

   protected ItemHandle createItemHandle()
   {
      return newItemHandle();
   }

   protected ItemHandle newItemHandle()
   {
      return null;
   }

   /**
    * The collected parameters go into the static parameterList, which is shared by every MenuType
    * instance rather than kept per type.
    */
   @Override
   public void addParameters()
   {
      collectParameters(parameterList);
   }

   public boolean readFlag(final AbstractNode target, final int id)
   {
      return readFlagMember(target, id);
   }

   /**
    * The public writers (writeFlag, applyExtraFlag, setBooleanValue, applyBooleanValue) all pass
    * true to writeMember. The protected applyFlag and assignBooleanValue pass false.
    */
   public void writeFlag(final AbstractNode target, final int id, final boolean value)
   {
      writeMember(target, id, value, true);
   }

   protected void applyFlag(final AbstractNode target, final int id, final boolean value)
   {
      writeMember(target, id, value, false);
   }

   public void applyExtraFlag(final AbstractNode target, final int id, final boolean value)
   {
      writeMember(target, id, value, true);
   }

   /**
    * applyValue and addListener both call listenToMember with true, while writeValue and
    * removeListener pass false, so only that flag separates the pairs.
    */
   public void applyValue(final AbstractNode target, final int id, final ValueListener3 listener)
   {
      listenToMember(target, id, listener, true);
   }

   public void writeValue(final AbstractNode target, final int id, final ValueListener3 listener)
   {
      listenToMember(target, id, listener, false);
   }

   public void addListener(final AbstractNode target, final int id, final ValueListener3 listener)
   {
      listenToMember(target, id, listener, true);
   }

   public void removeListener(final AbstractNode target, final int id, final ValueListener3 listener)
   {
      listenToMember(target, id, listener, false);
   }

   public boolean getBooleanValue(final AbstractNode target, final int id)
   {
      return readFlagMember(target, id);
   }

   public void setBooleanValue(final AbstractNode target, final int id, final boolean value)
   {
      writeMember(target, id, value, true);
   }

   public void applyBooleanValue(final AbstractNode target, final int id, final boolean value)
   {
      writeMember(target, id, value, true);
   }

   protected void assignBooleanValue(final AbstractNode target, final int id, final boolean value)
   {
      writeMember(target, id, value, false);
   }

   /**
    * The ItemHandle overloads mirror the node overloads one for one and resolve by the static type
    * of the target argument.
    */
   public boolean readFlag(final ItemHandle target, final int id)
   {
      return readFlagMember(target, id);
   }

   public void writeFlag(final ItemHandle target, final int id, final boolean value)
   {
      writeMember(target, id, value, true);
   }

   protected void applyFlag(final ItemHandle target, final int id, final boolean value)
   {
      writeMember(target, id, value, false);
   }

   public void applyValue(final ItemHandle target, final int id, final ValueListener3 listener)
   {
      listenToMember(target, id, listener, true);
   }

   public void writeValue(final ItemHandle target, final int id, final ValueListener3 listener)
   {
      listenToMember(target, id, listener, false);
   }

   /**
    * Unlike the listener overload of the same name, this writeValue writes a boolean through
    * writeMember with true.
    */
   public void writeValue(final ItemHandle target, final int id, final boolean value)
   {
      writeMember(target, id, value, true);
   }

   public void addListener(final ItemHandle target, final int id, final ValueListener3 listener)
   {
      listenToMember(target, id, listener, true);
   }

   public void removeListener(final ItemHandle target, final int id, final ValueListener3 listener)
   {
      listenToMember(target, id, listener, false);
   }

   public boolean getBooleanValue(final ItemHandle target, final int id)
   {
      return readFlagMember(target, id);
   }

   public void setBooleanValue(final ItemHandle target, final int id, final boolean value)
   {
      writeMember(target, id, value, true);
   }

   public void applyBooleanValue(final ItemHandle target, final int id, final boolean value)
   {
      writeMember(target, id, value, true);
   }

   protected void assignBooleanValue(final ItemHandle target, final int id, final boolean value)
   {
      writeMember(target, id, value, false);
   }
}
