/*
 * Runs a controller extension's surface on its own thread and checks three things: hardware value
 * flushing, MIDI and sysex delivery, and validation of an extension description. Work that must
 * run on that thread goes through onControlSurface, which queues the task and waits up to five
 * seconds. Lists filled from callbacks are copy-on-write, since the surface thread writes them and
 * the test thread reads them. Each surface test ends with shutdown(1000).
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import com.drarovan.base.extension.generator.ControllerExtensionInfo;
import com.drarovan.base.extension.generator.InvalidDriverInfoException;
import com.drarovan.flt.control_surface.proxy.ControllerHostProxy;

/** A controller extension's hardware values, MIDI input, sysex commands, and the project the script wizard writes. */
class ControlSurfaceTest
{
   /** Runs the task on the control-surface thread and waits for it. */
   private static void onControlSurface(final ControlSurface surface, final Runnable task) throws InterruptedException
   {
      final CountDownLatch done = new CountDownLatch(1);
      surface.queueCallback(() -> {
         try {
            task.run();
         } finally {
            done.countDown();
         }
      });
      // await returns false after five seconds, which fails the assertion.
      assertTrue(done.await(5, TimeUnit.SECONDS));
   }

   @Test
   void booleanHardwareValueSendsAChangedValueOnce() throws Exception
   {
      final ControlSurface surface = new ControlSurface("test");
      final List<Object> sent = new CopyOnWriteArrayList<>();
      final BooleanHardwareValue[] light = new BooleanHardwareValue[1];
      final CountDownLatch initialized = new CountDownLatch(1);
      // The hardware value and its output are declared inside initialize; declaring the output
      // later is refused, as the end of the test checks.
      surface.initialize(() -> {
         light[0] = new BooleanHardwareValue(surface);
         light[0].onUpdateHardware(sent::add);
         initialized.countDown();
      });
      assertTrue(initialized.await(5, TimeUnit.SECONDS));
      // flush returns true only when a change is sent: true after setting true, false on the
      // repeat, true after switching to false. The output therefore receives true, then false.
      final boolean[] flushed = new boolean[3];
      onControlSurface(surface, () -> {
         light[0].setValue(true);
         flushed[0] = light[0].flush();
         flushed[1] = light[0].flush();
         light[0].setValue(false);
         flushed[2] = light[0].flush();
      });
      assertArrayEquals(new boolean[]{true, false, true}, flushed);
      assertEquals(List.of(true, false), sent);
      // declaring the hardware output after init() is refused
      onControlSurface(surface, () -> assertThrows(IllegalStateException.class, () -> light[0].onUpdateHardware(sent::add)));
      surface.shutdown(1000);
   }

   @Test
   void midiFromTheHardwareReachesTheExtension() throws Exception
   {
      final ControlSurface surface = new ControlSurface("test");
      final ControllerHostProxy host = new ControllerHostProxy(surface, 1);
      // The virtual hardware feeds port 0 of a host proxy created with one MIDI input port.
      final VirtualControllerHardware hardware = new VirtualControllerHardware("pads", host.getMidiInPort(0));
      final List<String> received = new CopyOnWriteArrayList<>();
      final CountDownLatch both = new CountDownLatch(2);
      host.getMidiInPort(0).setMidiCallback((status, data1, data2) -> {
         // Each callback records whether it ran on the surface thread, so a callback on any other
         // thread shows up in the compared text.
         received.add(status + "/" + data1 + "/" + data2 + (surface.isControlSurfaceThread() ? "" : " (wrong thread)"));
         both.countDown();
      });
      host.getMidiInPort(0).setSysexCallback(hex -> {
         received.add(hex);
         both.countDown();
      });
      // A control change on channel 1, controller 7, value 100 arrives with status 177, which is
      // 0xB0 + 1.
      hardware.turnKnob(1, 7, 100);
      // The unframed bytes 1, 2 reach no callback. Only the framed message arrives, as the
      // lowercase hex string f07ef7, so the latch counts just two callbacks.
      hardware.sendSysex(new byte[]{1, 2});
      hardware.sendSysex(new byte[]{(byte) 0xF0, 0x7E, (byte) 0xF7});
      assertTrue(both.await(5, TimeUnit.SECONDS));
      assertEquals(List.of("177/7/100", "f07ef7"), received);

      // a closed port delivers nothing more
      host.getMidiInPort(0).close();
      hardware.turnKnob(1, 7, 1);
      // Queuing an empty task and waiting for it lets work queued on the surface thread before it
      // run first, so a late delivery would have been counted.
      onControlSurface(surface, () -> { });
      assertEquals(2, received.size());
      surface.shutdown(1000);
   }

   @Test
   void scriptWizardRefusesAnInvalidDescription()
   {
      // Every field is filled, but the class name 1Bad starts with a digit, so validate throws and
      // the message mentions the class name.
      final ControllerExtensionInfo info = new ControllerExtensionInfo(ControllerExtensionInfo.Kind.JAVA);
      info.setName("X");
      info.setVendor("Acme");
      info.setVersion("1");
      info.setJavaNames("1Bad", "com.acme", "com.acme", "x");
      final InvalidDriverInfoException error = assertThrows(InvalidDriverInfoException.class, info::validate);
      assertTrue(ExceptionText.messageOf(error).contains("class name"));
   }
}
