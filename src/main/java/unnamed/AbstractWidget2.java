package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;

/**
 * A widget: a node of the widget tree with a life cycle (created, destroyed, disposed of) and invariants. The default
 * widget is a holder of one child (the first), as a window's base layer is.
 */
public class AbstractWidget2 extends ChildWindow
{
   private boolean created;

   protected AbstractWidget2()
   {
   }

   /** A plain widget that holds one child. */
   public static AbstractWidget2 createDefault()
   {
      return new AbstractWidget2();
   }

   /** A widget that holds one child, its content. */
   public static AbstractWidget2 createContainer()
   {
      return new AbstractWidget2();
   }

   /** Holds the widget as its content. */
   public void setContent(final ChildWindow content)
   {
      set(content);
   }

   /** The child it holds, or null. */
   public ChildWindow getFirst()
   {
      return getChildCount() > 0 ? getChild(0) : null;
   }

   /** Holds the child instead of the one it held. */
   public void set(final ChildWindow child)
   {
      removeAllChildren();
      if (child != null)
      {
         addChild(child);
         child.setBounds(0, 0, getWidth(), getHeight());
      }
   }

   @Override
   public void setBounds(final long x, final long y, final long width, final long height)
   {
      super.setBounds(x, y, width, height);
      final ChildWindow first = getFirst();
      if (first != null && getClass() == AbstractWidget2.class)
         first.setBounds(0, 0, width, height);
   }

   private java.util.List<com.drarovan.ramona.core.MetadataHolder> references;

   /** Keeps the object as one the widget holds strongly (it owns it until the widget is disposed of). */
   protected void addReference(final com.drarovan.ramona.core.MetadataHolder object)
   {
      assert Assertions4.check(object != null);
      if (references == null)
         references = new java.util.ArrayList<>();
      if (!references.contains(object))
         references.add(object);
   }

   /** The objects the widget holds strongly. */
   public java.util.List<com.drarovan.ramona.core.MetadataHolder> getReferences()
   {
      return references == null ? java.util.List.of() : java.util.List.copyOf(references);
   }

   /** The widget that holds this one (its "parent" member), or null. */
   public ChildWindow getParentObject()
   {
      return getParent();
   }

   /** The panel the widget belongs to (its "owner" member): the nearest panel above it, or null. */
   public ChildWindow getOwnerObject()
   {
      final ChildWindow parent = getParent();
      return parent == null ? null : parent.panel();
   }

   /** The root of the widget tree the widget is in (its "context" member): itself while it is not in a tree. */
   public ChildWindow getContextObject()
   {
      return getRootNode();
   }

   /** Called once when the widget is created (before it is shown). */
   public void onCreate()
   {
      assert Assertions4.check(!created);
      created = true;
   }

   /** Called once when the widget is destroyed. */
   public void onDestroy()
   {
      created = false;
   }

   public boolean isCreated()
   {
      return created;
   }

   /** Whether this runs on the event thread (where widgets live). */
   public boolean isOnThread()
   {
      return ActionRegistry.instance().isEventDispatchThread();
   }

   /** Checks the widget's invariants; the base widget's hold when it has sane bounds. */
   public void checkInvariants() throws InvariantFailedException
   {
      if (getWidth() < 0 || getHeight() < 0)
      {
         Checks.LOG.warning("negative size " + getWidth() + " x " + getHeight() + " of " + this);
         throw new InvariantFailedException();
      }
   }

   /** Checks the invariants of the widget and of the widgets below it. */
   public void validate() throws InvariantFailedException
   {
      checkInvariants();
      for (final ChildWindow child : getChildren())
         if (child instanceof AbstractWidget2 widget)
            widget.validate();
   }

   @Override
   public void dispose()
   {
      references = null;
      if (created)
         onDestroy();
      super.dispose();
   }
}
