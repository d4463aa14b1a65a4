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
      if (created)
         onDestroy();
      super.dispose();
   }
}
