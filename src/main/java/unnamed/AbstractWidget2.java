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
         // content made after the window was laid out gets its controls' sizes before it is placed
         child.pack();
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

   /** The property that the widget's state of the name is bound to, or null when the widget holds that state itself. */
   public Property findProperty(final String name)
   {
      return null;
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

   private boolean initialized;

   /** Sets the widget up after it is created: the base marks it set up (generated widgets add their parts). */
   @Override
   protected void initialize()
   {
      super.initialize();
      initialized = true;
   }

   /** Whether the widget has been set up ({@link #initialize()}). */
   public boolean isInitialized()
   {
      return initialized;
   }

   /** Puts the widget into the given widget, as its last child. */
   public void attachTo(final ChildWindow parent)
   {
      assert Assertions4.check(parent != null);
      parent.addChild(this);
   }

   /** Forgets what the widget was set up with (the objects it holds), before it is set up again; paints again. */
   protected void resetState()
   {
      references = null;
      invalidate();
   }

   /** {@link #addReference(com.drarovan.ramona.core.MetadataHolder)} under the name the items use for their value. */
   protected void trackValue(final com.drarovan.ramona.core.MetadataHolder value)
   {
      addReference(value);
   }

   /** Shows or hides the widget; {@link #onActiveChanged(boolean)} is told when it starts or stops being active. */
   @Override
   public void setVisible(final boolean visible)
   {
      final boolean wasActive = isActive();
      super.setVisible(visible);
      if (isActive() != wasActive)
         onActiveChanged(wasActive);
   }

   /**
    * Called when the widget starts or stops taking part in events (it is shown or hidden), with the state it had
    * before.
    */
   protected void onActiveChanged(final boolean oldActive)
   {
      assert Assertions4.check(oldActive != isActive());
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

   /** Forgets what the widget was set up with, before it is set up for another object (see {@link #resetState()}). */
   protected void reset()
   {
      resetState();
   }

   /** The top-level window the widget is shown in, or null. */
   public AbstractTopLevelWindow getHostWindow()
   {
      return getTopLevel();
   }

   /** The accent colours of the widget's theme. */
   public AccentPalette getAccentPalette()
   {
      return AccentPalette.of(getTheme());
   }

   /** The style of the name in the widget's theme: a text, toggle or button style (a text style when none has it). */
   public Object lookupStyle(final String name)
   {
      final com.drarovan.flt.widget.theme.Theme theme = getTheme();
      if (theme.getToggleStyles().has(name))
         return theme.getToggleStyles().get(name);
      if (theme.getButtonStyles().has(name))
         return theme.getButtonStyles().get(name);
      return theme.getTextStyles().get(name);
   }

   /** Whether the widget is bound to what it shows: it is created and set up. */
   public boolean isBound()
   {
      return created && initialized;
   }

   /** Makes a context for the widget's expressions and fills it with the names the widget defines. */
   protected com.drarovan.ramona.expression.eval.EvaluationContext createExpressionContext()
   {
      final com.drarovan.ramona.expression.eval.EvaluationContext context =
         new com.drarovan.ramona.expression.eval.EvaluationContext();
      populateExpressionContext(context);
      return context;
   }

   /** Defines the widget's names in the context: the widget itself as "widget" (subclasses add what they edit). */
   protected void populateExpressionContext(final com.drarovan.ramona.expression.eval.EvaluationContext context)
   {
      assert Assertions4.check(context != null);
      context.define("widget", this);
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
