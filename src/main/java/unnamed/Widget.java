package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;

/**
 * A generated widget (the mixer's strips, sections and headers, the track headers): a {@link WidgetBase} with the
 * life cycle of the generated widgets - set up by its {@code create} factory, then its creation completed once, after
 * which it must be valid (its invariants hold). The level of the widget class hierarchy that its descriptor
 * ({@link WidgetType}) describes.
 */
public class Widget extends WidgetBase implements InteractiveWindow, Window
{
   private boolean initialized;

   protected Widget()
   {
   }

   /** Completes the creation of the widget (once, after its factory set it up). */
   public void completeInit()
   {
      assert Assertions4.check(!initialized);
      initialized = true;
      onCreate();
   }

   /** Another name of {@link #completeInit()} that some generated widgets call. */
   public void postInit()
   {
      completeInit();
   }

   public boolean isInitialized()
   {
      return initialized;
   }

   /** Whether the widget is set up, not disposed of and in a window: what it shows is connected to its model. */
   public boolean isConnected()
   {
      return initialized && !isDisposed() && getTopLevel() != null;
   }

   /** Whether a binding to the widget may be made: its creation is complete and it is not disposed of. */
   public boolean isBindable()
   {
      return initialized && !isDisposed();
   }

   // ---- the context the widget's expressions are evaluated in (a widget that has one keeps it until it is reset)

   /** Whether the widget's expressions have a context of their own (the base has none). */
   public boolean hasEvalContext()
   {
      return false;
   }

   /** The context of the widget's expressions: a new one, filled, each time (subclasses keep theirs). */
   public com.drarovan.ramona.expression.eval.EvalContext getEvalContext()
   {
      assert Assertions4.check(hasEvalContext());
      return createEvalContext();
   }

   /** Makes a context and fills it with the names the widget defines. */
   protected com.drarovan.ramona.expression.eval.EvalContext createEvalContext()
   {
      final com.drarovan.ramona.expression.eval.EvalContext context = new com.drarovan.ramona.expression.eval.EvalContext();
      configureEvalContext(context);
      return context;
   }

   /** Defines the widget's names in the context: the widget itself as "widget" (subclasses add what they show). */
   protected void configureEvalContext(final com.drarovan.ramona.expression.eval.EvalContext context)
   {
      assert Assertions4.check(context != null);
      context.define("widget", this);
   }

   /** Forgets the context made (subclasses drop theirs): what shows expression values is painted again. */
   protected void resetEvalContext()
   {
      invalidate();
   }

   /** Whether the widget's creation is complete, it is not disposed of and its invariants (and its children's) hold. */
   public boolean isValid()
   {
      if (!initialized || isDisposed())
         return false;
      try
      {
         validate();
         return true;
      }
      catch (final InvariantFailedException e)
      {
         return false;
      }
   }
}
