/*
 * Tests the audio preferences code in five parts. AudioDeviceSettings builds a tree of client
 * groups, subgroups and port entries, either from refresh or from explicit builder calls.
 * AudioIoAdapter keeps routing entries per setup and turns them into transfers. Plug-and-play
 * device data holds a configuration and stereo outputs, whose role is read, set, listened to and
 * serialized. A preference flags when the selected host API is not in the known list.
 */
package com.drarovan.audio.prefs;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.audio.system.AudioSystem;
import com.drarovan.ramona.serial.DocumentReader;

import unnamed.Transfer;
import unnamed.TransferBuilder;

/** The audio preferences: the port tree that the audio system reports, the routing list, and plug-and-play devices. */
class AudioPrefsTest
{
   /**
    * The key under which the tests read, set, initialize and listen to a stereo output's value; a
    * value set under it shows up in the output's getRole.
    */
   private static final int ROLE = 0x3e12;

   @Test
   void aPortLayoutIsBuiltFromTheAudioSystemsCallbacks()
   {
      final AudioDeviceSettings settings = new AudioDeviceSettings(new AudioSystem());
      final List<String> heard = new ArrayList<>();
      // The listener records each status text the settings report; after one refresh exactly one
      // report is expected.
      settings.addStatusListener(() -> heard.add(settings.getStatus()));
      settings.refresh();

      assertEquals(List.of("Stand-in audio system: 1 device"), heard);
      assertEquals(1, settings.getDescriptors().size());
      // Descriptors and children are typed loosely, so each level is cast to the node type
      // expected at that position.
      final PortGroup client = (PortGroup) settings.getDescriptors().get(0);
      assertEquals("Stand-in Audio", client.getDisplayName());
      final List<?> items = client.getChildren();
      assertEquals(3, items.size());
      // Of the client's three subgroups, the first holds the outputs and the last holds the
      // virtual monitor port.
      final PortSubGroup outputs = (PortSubGroup) items.get(0);
      assertFalse(outputs.isBorderless());
      assertEquals(List.of("out_l", "out_r"), outputs.getPorts().stream().map(AudioPortEntry::getPortId).toList());
      // A port entry's group is the top-level client group, not the subgroup that lists it.
      assertSame(client, outputs.getPorts().get(1).getGroup());
      final AudioPortEntry monitor = ((PortSubGroup) items.get(2)).getPorts().get(0);
      assertTrue(monitor.isVirtual() && !monitor.isInput());
      assertArrayEquals(new int[] {0}, monitor.getChannels());

      // Here the flattened list holds five port entries in tree order (out_l, out_r, in_l, in_r,
      // monitor), so index 3 is the right input, on channel 1.
      final List<?> ports = settings.collectItems(true);
      assertEquals(5, ports.size());
      final AudioPortEntry inRight = (AudioPortEntry) ports.get(3);
      assertTrue(inRight.isInput());
      assertArrayEquals(new int[] {1}, inRight.getChannels());
   }

   @Test
   void collectingItemsWithTheirGroupsKeptGivesPortEntries()
   {
      final AudioDeviceSettings settings = new AudioDeviceSettings(new AudioSystem());
      settings.refresh();
      // Even with false the list holds only port entries, in the same order as with true.
      final List<?> items = settings.collectItems(false);
      assertEquals(List.of("out_l", "out_r", "in_l", "in_r", "monitor"),
         items.stream().map(i -> ((AudioPortEntry) i).getPortId()).toList());
   }

   @Test
   void portsTakeTheirChannelRangeOrTheNextChannelAndEmptyOrUnresolvedPartsAreDropped()
   {
      final AudioDeviceSettings settings = new AudioDeviceSettings(new AudioSystem());
      // Explicit builder calls replace refresh: startClients begins the build, addClient and
      // addNode add clients and nodes, the port calls add to them, and finish completes it.
      settings.startClients();
      // Client idle gets a node but no ports, and client none gets no node at all, so neither
      // appears among the descriptors.
      settings.addClient("idle", "Idle");
      settings.addNode("idle.node", "Idle Node", "Audio/Sink", 1);
      settings.beginPortGroup(false);
      settings.addClient("none", "No Nodes");
      settings.addClient("card", "Card");
      settings.addNode("card.out", "Card Out", "Audio/Sink", 2);
      // The channel range named Main starts at channel 2 with two channels, so port main gets 2
      // and 3; aux, with no range of its own, takes the next channel, 4.
      settings.addChannelRange("Main", 2, 2);
      settings.addAudioPort("main", "Main", false);
      settings.addAudioPort("aux", "Aux", false);
      // A virtual port whose target names no port is dropped; the one targeting main copies main's
      // channels, 2 and 3.
      settings.addVirtualPort("ghost", "Ghost", "nowhere");
      settings.addVirtualPort("mirror", "Mirror", "main");
      settings.finish();

      assertEquals(List.of("card"), names(settings.getDescriptors()));
      final List<?> ports = settings.collectItems(true);
      // Three entries remain: main, aux and the mirror.
      assertEquals(3, ports.size());
      assertArrayEquals(new int[] {2, 3}, ((AudioPortEntry) ports.get(0)).getChannels());
      assertArrayEquals(new int[] {4}, ((AudioPortEntry) ports.get(1)).getChannels());
      final AudioPortEntry mirror = (AudioPortEntry) ports.get(2);
      assertEquals("main", mirror.getTarget());
      assertArrayEquals(new int[] {2, 3}, mirror.getChannels());

      // reset clears both the descriptors and the status text.
      settings.reset();
      assertTrue(settings.getDescriptors().isEmpty());
      assertEquals("", settings.getStatus());
   }

   @Test
   void routingEntriesAreAddedAndRemovedAndMadeIntoTransfersInOrder()
   {
      final AudioIoAdapter adapter = new AudioIoAdapter("audio");
      final AudioIoSetup setup = new AudioIoSetup();
      final AudioIoEntry main = new AudioIoEntry("out_l", "speaker_l", Transfer.MIX);
      final AudioIoEntry cue = new AudioIoEntry("out_r", "phones", 0);
      final AudioIoEntry muted = new AudioIoEntry("in_l", "recorder", Transfer.MUTED);
      // Entries are kept per setup object; cue is added and then removed, so main and muted remain
      // in the order they were added.
      adapter.add(setup, main);
      adapter.add(setup, cue);
      adapter.add(setup, muted);
      adapter.remove(setup, cue);

      assertEquals(List.of(main, muted), adapter.getEntries(setup));
      final TransferBuilder builder = new TransferBuilder();
      // Each entry becomes a transfer carrying its source, destination and flags, in entry order;
      // the builder keeps the same list of built transfers.
      final List<?> transfers = adapter.createTransfers(setup, builder);
      assertEquals(List.of("out_l>speaker_l:1", "in_l>recorder:2"), transfers.stream()
         .map(t -> ((Transfer) t).getSource() + ">" + ((Transfer) t).getDestination() + ":" + ((Transfer) t).getFlags()).toList());
      assertEquals(transfers, builder.getBuilt());
   }

   @Test
   void aPlugAndPlayDeviceHoldsItsPipeWireConfigurationAndTheRoleOfItsStereoOutput()
   {
      // Device, configuration and stereo output come from the create methods of their types'
      // INSTANCE objects and are cast to the data classes the test uses.
      final PlugAndPlayAudioIoDeviceData device = (PlugAndPlayAudioIoDeviceData) PlugAndPlayAudioIoDevice.INSTANCE.create();
      final PipeWireAudioDeviceConfigurationData configuration =
         (PipeWireAudioDeviceConfigurationData) PipeWirePlugAndPlayAudioDeviceConfiguration.INSTANCE.create();
      configuration.setNodeName("alsa_output.usb");
      configuration.setSampleRate(96000);
      device.setConfiguration(configuration);
      final StereoAudioOutPortSettings output =
         (StereoAudioOutPortSettings) PlugAndPlayStereoAudioOutPortSettings.INSTANCE.create();
      device.addStereoOutput(output);
      final List<Object> heard = new ArrayList<>();
      PlugAndPlayStereoAudioOutPortSettings.INSTANCE.addListener(output, ROLE, heard::add);

      // A newly created stereo output starts with the MAIN role.
      assertSame(PortRole.MAIN, PlugAndPlayStereoAudioOutPortSettings.INSTANCE.getValue(output, ROLE));
      PlugAndPlayStereoAudioOutPortSettings.INSTANCE.setValue(output, ROLE, PortRole.CUE);
      // The second set to CUE changes nothing, so the listener is called only once.
      PlugAndPlayStereoAudioOutPortSettings.INSTANCE.setValue(output, ROLE, PortRole.CUE);
      assertSame(PortRole.CUE, device.getStereoOutputs().get(0).getRole());
      assertEquals(1, heard.size());
      // initValue changes the role without calling listeners, so the count stays at 1.
      PlugAndPlayStereoAudioOutPortSettings.INSTANCE.initValue(output, ROLE, PortRole.UNUSED);
      assertSame(PortRole.UNUSED, output.getRole());
      assertEquals(1, heard.size());
      assertEquals("alsa_output.usb", device.getConfiguration().getNodeName());
   }

   @Test
   void aStereoOutputsRoleIsSavedAndReadBack() throws Exception
   {
      final StereoAudioOutPortSettings output =
         (StereoAudioOutPortSettings) PlugAndPlayStereoAudioOutPortSettings.INSTANCE.create();
      output.setRole(PortRole.MONITOR);
      final DocumentReader serial = new DocumentReader();
      // The output is written with DocumentReader and a new object is read back from that form;
      // the role survives the round trip.
      final StereoAudioOutPortSettings read = (StereoAudioOutPortSettings) serial.readObject(serial.writeObject(output));
      assertSame(PortRole.MONITOR, read.getRole());
   }

   @Test
   void selectingAHostApiThatIsNotThereMarksItMissing()
   {
      final AudioPreferences type = AudioPreferences.INSTANCE;
      // The preference type is a shared INSTANCE, so this test keeps its values in a message of
      // its own; PipeWire is the only API in its list.
      final Msg preferences = type.createMsg();
      final AudioHostApi pipeWire = new AudioHostApi("PipeWire");
      type.audioHostApis().add(preferences, pipeWire);
      final List<Object> heard = new ArrayList<>();
      type.isSelectedAudioHostApiMissing().addListener(preferences, heard::add);

      // Selecting the listed API leaves the missing flag false; selecting an API not in the list
      // sets it, and the listener hears that one change.
      type.selectedAudioHostApi().setTarget(preferences, pipeWire);
      assertFalse(type.isSelectedAudioHostApiMissing().getBoolean(preferences));
      type.selectedAudioHostApi().setTarget(preferences, new AudioHostApi("JACK"));
      assertTrue(type.isSelectedAudioHostApiMissing().getBoolean(preferences));
      assertEquals(1, heard.size());
      // Selecting an unlisted API does not add it to the list, which still holds only PipeWire.
      assertEquals(List.of(pipeWire), type.getList(preferences, 4625));
   }

   /**
    * Maps top-level descriptors to their names, casting each one to PortGroup.
    */
   private static List<String> names(final List<?> groups)
   {
      return groups.stream().map(g -> ((PortGroup) g).getName()).toList();
   }
}
