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
