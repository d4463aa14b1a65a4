/*
 * Tests top-level windows on a headless display with one 800 x 600 screen, built once in
 * startEventThread and shut down in closeDisplay. Every window and display call goes through
 * onEventThread, which runs it on the registry's event thread and blocks the test thread for the
 * result. Each test opens a red Swatch holding a blue one in a TestWindow of 200 x 100, checks a
 * captured PNG or the input strings each Recorder writes into its swatch's list, and disposes the
 * window in a finally block.
 */
package unnamed;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.base.geom.IntRectangle;
import com.drarovan.base.geom.Orientation;
import com.drarovan.base.geom.Point;
import com.drarovan.base.geom.Size;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.windowing_system.DisplayConfig;
import com.drarovan.windowing_system.DropEffect;
import com.drarovan.windowing_system.TopLevelWindowHandle;
import com.drarovan.windowing_system.headless.HeadlessDisplay;
import com.drarovan.windowing_system.headless.HeadlessWindowingSystem;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A top-level window on the headless display: it paints its widgets into its image, captures them to a PNG, and
 * delivers pointer, wheel and key events to the widget under the pointer (or the focused one).
 */
class WindowingTest
{
   /**
    * Shared by all tests; it exists only between startEventThread and closeDisplay.
    */
   private static HeadlessDisplay display;
   /**
    * Set only when no registry existed, so closeDisplay stops and clears only a registry this
    * class created.
    */
   private static ActionRegistry ownRegistry;

   /** A widget that fills itself with a colour and records the input it gets. */
   static final class Swatch extends ChildWindow
   {
      final PaintColor color;
      final List<String> received = new ArrayList<>();

      Swatch(final PaintColor color)
      {
         this.color = color;
         // The received field initializer has already run before this line, so the Recorder can
         // take the same list.
         setInputHandler(new Recorder(this));
         // Makes the swatch focusable; the input test expects a "focus" entry before the press.
         setFocusable(true);
      }

      @Override
      protected void paint(final GraphicsContext graphics)
      {
         // The fill comes after super.paint and spans the swatch from its own origin, so the
         // capture test reads exactly this colour.
         super.paint(graphics);
         graphics.newPath();
         graphics.rectangle(0, 0, getWidth(), getHeight());
         graphics.setColor(color);
         graphics.fill();
      }
   }

   /** Records the input that reaches a swatch. */
   static final class Recorder implements WidgetInputHandler
   {
      final Swatch swatch;
      final List<String> received;

      Recorder(final Swatch swatch)
      {
         this.swatch = swatch;
         // Aliases the swatch's list, so the tests read what the recorder writes through
         // swatch.received.
         this.received = swatch.received;
      }

      @Override
      public ChildWindow getTransform()
      {
         // Pointer coordinates arrive relative to this swatch: a pointer at window (60, 30) over
         // the blue swatch at (50, 20) is recorded as 10,10.
         return swatch;
      }

      @Override
      public void onKey(final KeyInput event)
      {
         // A press of Enter is written as "key Enter" and a release as "key-up Enter".
         received.add((event.isPressed() ? "key " : "key-up ") + event.getKey().getName());
         event.consume();
      }

      @Override
      public DropEffect onPointer(final PointerInput event)
      {
         final BaseInputEvent e = event.getEvent();
         // Wheel is tested first and carries its step count; any event that is not a wheel, press
         // or release is recorded as "move".
         final String kind = e instanceof MouseWheelEvent w ? "wheel " + w.getSteps()
            : e instanceof MouseButtonPressedEvent ? "press" : e instanceof MouseButtonReleasedEvent ? "release"
            : "move";
         // Casting to long prints "10" rather than "10.0", matching the strings the tests expect.
         received.add(kind + " " + (long) e.getX() + "," + (long) e.getY());
         return DropEffect.DEFAULT;
      }

      @Override
      public void onFocus(final FocusInput event)
      {
         received.add(event.isGained() ? "focus" : "blur");
      }

      @Override
      public DropEffect onGesture(final GestureInput event)
      {
         // Gestures are refused and never recorded.
         return DropEffect.NOT_ALLOWED;
      }
   }

   /** A window of a fixed size, at the top left of its screen. */
   static final class TestWindow extends AbstractTopLevelWindow
   {
      TestWindow(final ContentRoot root, final ChildWindow content)
      {
         // createWindowHandle later reads the screen from this root.
         setContentRoot(root);
         initializeWidget();
         setFirstChild(content);
      }

      @Override
      protected void onBoundsChanged(final boolean resized, final boolean moved)
      {
      }

      @Override
      protected Point computeBounds(final Size size)
      {
         // Ignores the size and returns the position held in placement.
         return new Point(placement.getX(), placement.getY());
      }

      @Override
      protected TopLevelWindowHandle createWindowHandle()
      {
         // The handle is made on the root's screen with the bounds truncated to int and a null
         // title.
         return getContentRoot().getScreen().createTitledWindow(null, (int) getX(), (int) getY(), (int) getWidth(),
            (int) getHeight(), false);
      }

      @Override
      protected void onPaintStart(final PaintEvent paintEvent)
      {
      }

      @Override
      protected void onPaintEnd(final PaintEvent paintEvent)
      {
      }

      @Override
      protected BoundsMapper createSizeConstraints()
      {
         // Every window is 200 x 100, so the captured area (40, 10, 100, 60) ends at (140, 70),
         // inside it.
         return window -> new Size(200, 100);
      }
   }

   @BeforeAll
   static void startEventThread()
   {
      // The next line reads ActionRegistry.instance(), so the anonymous registry made here must
      // become that instance.
      if (ActionRegistry.instance() == null)
         ownRegistry = new ActionRegistry()
         {
         };
      final ActionRegistry registry = ActionRegistry.instance();
      registry.startEventThread();
      // The screen is a single rectangle of 800 x 600 at the origin, and the last argument is 1.0.
      display = (HeadlessDisplay) HeadlessWindowingSystem.getInstance().createDisplay("test", "test", null, null,
         new DisplayConfig(registry, List.of(new IntRectangle(0, 0, 800, 600)), 1.0));
   }

   @AfterAll
   static void closeDisplay()
   {
      // The display is shut down on the event thread while it still runs; after stopEventThread
      // the task could not run and the call would fail after its 10 second wait.
      onEventThread(() -> {
         display.shutdown();
         return null;
      });
      if (ownRegistry != null)
      {
         ownRegistry.stopEventThread();
         ActionRegistry.clearInstance(ownRegistry);
      }
   }

   /**
    * Queues the task with asyncExec and waits up to 10 seconds; a throw in the task, a timeout or
    * an interrupt becomes an AssertionError.
    */
   private static <T> T onEventThread(final Supplier<T> task)
   {
      final CompletableFuture<T> result = new CompletableFuture<>();
      ActionRegistry.instance().asyncExec(() -> {
         try
         {
            result.complete(task.get());
         }
         catch (final Throwable t)
         {
            // Passes the task's failure to the waiting caller instead of leaving the future open
            // until the timeout.
            result.completeExceptionally(t);
         }
      });
      try
      {
         return result.get(10, TimeUnit.SECONDS);
      }
      catch (final Exception e)
      {
         throw new AssertionError(e);
      }
   }

   /** Opens a window showing a red swatch with a blue one at (50, 20) of size 40 x 30. */
   private static TestWindow openWindow(final Swatch red, final Swatch blue)
   {
      return onEventThread(() -> {
         // Each window gets its own content root, made current before its widgets are built.
         final ContentRoot root = new ContentRoot(display);
         ActionRegistry.instance().setCurrentContentRoot(root);
         red.addChild(blue);
         // These bounds are relative to red, so blue covers window x 50 to 90 and y 20 to 50.
         blue.setBounds(50, 20, 40, 30);
         final TestWindow window = new TestWindow(root, red);
         window.setShown(true);
         return window;
      });
   }

   private static void closeWindow(final TestWindow window)
   {
      onEventThread(() -> {
         window.disposeWindow();
         return null;
      });
   }

   @Test
   void windowPaintsItsWidgetsAndCapturesThemToPng() throws Exception
   {
      final Swatch red = new Swatch(new PaintColor(1f, 0f, 0f));
      final Swatch blue = new Swatch(new PaintColor(0f, 0f, 1f));
      final TestWindow window = openWindow(red, blue);
      try
      {
         // the first frame is painted on the event thread after the window opened
         onEventThread(() -> null);

         // The temporary file is deleted once the image has been checked.
         final File png = Files.createTempFile("window", ".png").toFile();
         final CompletableFuture<Void> saved = new CompletableFuture<>();
         onEventThread(() -> {
            // The capture finishes through the listener, so the test thread waits on saved outside
            // the event thread.
            window.captureScreenshot(png, new IntRectangle(40, 10, 100, 60), new CompletionListener()
            {
               @Override
               public void taskCompleted()
               {
                  saved.complete(null);
               }

               @Override
               public void onFailure(final Exception error)
               {
                  saved.completeExceptionally(error);
               }
            });
            return null;
         });
         // A failure reported to onFailure is thrown here as an ExecutionException.
         saved.get(10, TimeUnit.SECONDS);
         final BufferedImage shot = ImageIO.read(png);
         assertEquals(100, shot.getWidth());
         assertEquals(60, shot.getHeight());
         // The OR forces the alpha byte, so only RGB is compared; area pixel (2, 2) is window (42,
         // 12), left of blue, so it is red.
         assertEquals(0xFFFF0000, shot.getRGB(2, 2) | 0xFF000000);
         // the blue swatch at (50, 20) is at (10, 10) of the area from (40, 10)
         assertEquals(0xFF0000FF, shot.getRGB(15, 15) | 0xFF000000);
         png.delete();
      }
      finally
      {
         closeWindow(window);
      }
   }

   @Test
   void pointerWheelAndKeyEventsReachTheWidgetUnderThePointer()
   {
      final Swatch red = new Swatch(new PaintColor(1f, 0f, 0f));
      final Swatch blue = new Swatch(new PaintColor(0f, 0f, 1f));
      final TestWindow window = openWindow(red, blue);
      try
      {
         // Carries the router's target out of the event-thread task to the test thread.
         final AtomicReference<ChildWindow> target = new AtomicReference<>();
         onEventThread(() -> {
            final TopLevelWindowHandle handle = window.getWindowHandle();
            final long now = System.nanoTime();
            // (60, 30) lies inside blue's window area of x 50 to 90 and y 20 to 50.
            display.dispatchInput(new HoverEvent(handle, now, MenuRole.NONE, false,
               ButtonSet.of(MenuCategory.SELECTION), MenuCategory.SELECTION, 60, 30, 60, 30, 60, 30, 0));
            // Read right after the first event, before later events can change the last target.
            target.set(window.getEventRouter().getLastTarget());
            display.dispatchInput(new DragMoveEvent(handle, now, MenuRole.NONE, false, ButtonSet.NONE,
               MenuCategory.SELECTION, 60, 30, 60, 30, 60, 30, 0));
            // (10, 10) is above and left of blue, so the wheel of 3 steps lands on red as "wheel 3
            // 10,10".
            display.dispatchInput(new MouseWheelEvent2(handle, now, MenuRole.NONE, false, ButtonSet.NONE, 10, 10,
               10, 10, 10, 10, 3, WheelUnit.STEPS, Orientation.VERTICAL));
            // The key event has no position; the expected list shows it reaching blue.
            display.dispatchInput(new KeyPressedEvent(handle, now, MenuRole.NONE, false, ButtonSet.NONE,
               KeyCode.ENTER.getCode(), KeyCode.ENTER, KeyCode.ENTER, false));
            return null;
         });
         // All four events were dispatched in one task, so the lists are complete and in order
         // once it returns.
         assertSame(blue, target.get());
         // the blue swatch got the press (it became focused), the release and the key; the red one the wheel
         assertEquals(List.of("focus", "press 10,10", "release 10,10", "key Enter"), blue.received);
         assertEquals(List.of("wheel 3 10,10"), red.received);
      }
      finally
      {
         closeWindow(window);
      }
   }

   @Test
   void eventsOfAnotherWindowAreNotTaken()
   {
      final TestWindow window = openWindow(new Swatch(PaintColor.WHITE), new Swatch(PaintColor.BLACK));
      try
      {
         // The popup's handle belongs to no TestWindow, so dispatchInput is expected to return
         // false.
         final boolean taken = onEventThread(() -> display.dispatchInput(new MouseMovedEvent2(
            display.createPopupWindow(0, 0, 10, 10), 0, MenuRole.NONE, false, ButtonSet.NONE, 1, 1, 1, 1, 1, 1)));
         assertTrue(!taken);
         // The foreign event left the test window and its handle in place.
         assertNotNull(onEventThread(window::getWindowHandle));
      }
      finally
      {
         closeWindow(window);
      }
   }
}
