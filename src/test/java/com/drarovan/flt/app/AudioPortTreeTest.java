/*
 * Checks that, soon after the application starts, its audio device settings hold a port tree with
 * one client and five ports. The test polls the settings on the application's event thread until
 * the tree is filled, then checks the client's name, the port order, the status text and that the
 * settings are not showing.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.audio.prefs.AudioDeviceSettings;
import com.drarovan.audio.prefs.AudioPortEntry;
import com.drarovan.audio.prefs.PortGroup;

/** The application holds the audio system's device; its port tree is built a second after the start. */
class AudioPortTreeTest extends AppTestBase
{
   @Test
   void thePortTreeHoldsTheAudioSystemsClientAndPortsSoonAfterTheStart() throws Exception
   {
      final AudioDeviceSettings settings = app.getAudioDeviceSettings();
      // A one-element holder lets the event-thread lambda hand the descriptors back to the test
      // thread.
      final List<?>[] tree = {List.of()};
      // Polls every 50 ms for up to ten seconds, stopping as soon as the tree has any client. An
      // empty tree after the deadline then fails the name check below.
      for(final long end = System.currentTimeMillis() + 10_000; tree[0].isEmpty() && System.currentTimeMillis() < end;)
      {
         Thread.sleep(50);
         app.syncExec(() -> tree[0] = settings.getDescriptors());
      }

      final List<?> clients = tree[0];
      assertEquals(List.of("Stand-in Audio"), clients.stream().map(c -> ((PortGroup) c).getDisplayName()).toList());
      // The port ids are expected in the order the collected items list them: the two outputs, the
      // two inputs, then the monitor.
      assertEquals(List.of("out_l", "out_r", "in_l", "in_r", "monitor"),
         settings.collectItems(true).stream().map(p -> ((AudioPortEntry) p).getPortId()).toList());
      assertEquals("Stand-in audio system: 1 device", settings.getStatus());
      assertFalse(settings.isShowing());
   }
}
