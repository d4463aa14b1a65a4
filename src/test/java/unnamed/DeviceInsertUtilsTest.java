/*
 * Sets up just enough of a device model to call DeviceInsertUtils. It has three device kinds with
 * fixed signal flows, a device that reports its kind, a chain class whose devices list holds those
 * devices, and a track class whose chain list holds one chain. Tracks, the TrackCreator, gives
 * each new track an empty chain and keeps it. Each test inserts devices without a target track,
 * then checks the kind of track created, what its chain holds, and which container each inserted
 * device ends up in.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.flt.document.core.master.TrackCreator;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.document.core.master.device.DeviceDescriptor;
import com.drarovan.flt.document.core.master.device.DeviceNode;
import com.drarovan.flt.document.core.master.device.NestedChainSend;
import com.drarovan.ramona.core.MetadataHolder;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

/**
 * Devices dropped where no track is go onto a new track of the kind that fits them; several instruments become one
 * instrument with a layer for each.
 */
class DeviceInsertUtilsTest {
   /**
    * A descriptor whose objects are TestDevice instances. The name, id and signal flow go to the
    * superclass.
    */
   static final class Kind extends DeviceDescriptor {
      Kind(final String name, final int id, final SignalFlow flow) {
         super(name, id, flow);
      }

      @Override
      public Class getObjectClass() {
         return TestDevice.class;
      }
   }

   /**
    * The ids are distinct, and the tests show how the flows map to tracks: audio-to-audio gives an
    * audio track, note-to-note an instrument track, and two note-to-audio synths become one
    * layered instrument.
    */
   static final Kind NOTE_FX = new Kind("test_note_fx", 9601, SignalFlow.NOTE_TO_NOTE);
   static final Kind SYNTH = new Kind("test_synth", 9602, SignalFlow.NOTE_TO_AUDIO);
   static final Kind REVERB = new Kind("test_reverb", 9603, SignalFlow.AUDIO_TO_AUDIO);

   static final class TestDevice extends Device {
      private final Kind kind;

      TestDevice(final Kind kind) {
         this.kind = kind;
      }

      /**
       * Returns the kind given at construction.
       */
      @Override
      public DeviceDescriptor checkInvariants() {
         return kind;
      }

      @Override
      public MetadataHolder getContents() {
         // The device is its own contents.
         return this;
      }

      @Override
      protected Operation createOperation(final List items) {
         // Making an operation on this device is unsupported and throws.
         throw new UnsupportedOperationException();
      }
   }

   static final class Chain extends DeviceChain {
      @Override
      protected ObjectListParameter getDevicesField() {
         return ChainClass.DEVICES;
      }
   }

   static final class ChainClass extends ContextAccess {
      /**
       * INSTANCE must come before DEVICES. Static fields initialize in order, and DEVICES passes
       * INSTANCE to its constructor, so the reverse order would pass null.
       */
      static final ChainClass INSTANCE = new ChainClass();
      /**
       * The chain class's devices list, declared with strong references.
       */
      static final ObjectListParameter DEVICES = new ObjectListParameter("devices", 9611, INSTANCE,
            DeviceDescriptor.DEFAULT, ReferenceStrength.STRONG, "device", 0, null, 0);

      private ChainClass() {
         super("test_device_chain", 9610);
      }

      @Override
      public Class getObjectClass() {
         return Chain.class;
      }
   }

   static final class Track extends ChangeEvent {
      final TrackKind kind;

      Track(final TrackKind kind) {
         this.kind = kind;
      }

      /**
       * These tracks have no device of their own.
       */
      @Override
      public Device device() {
         return null;
      }

      @Override
      public com.drarovan.flt.document.core.master.TrackType getTrackType() {
         // The track type comes from the kind given at creation.
         return kind.getTrackType();
      }
   }

   static final class TrackClass extends ContextAccess {
      /**
       * Declared before CHAIN for the same reason as in ChainClass: CHAIN passes INSTANCE while
       * static fields initialize.
       */
      static final TrackClass INSTANCE = new TrackClass();
      static final ObjectListParameter CHAIN = new ObjectListParameter("chain", 9621, INSTANCE,
            ChainClass.INSTANCE, ReferenceStrength.STRONG, "chain", 0, null, 0);

      private TrackClass() {
         super("test_device_track", 9620);
      }

      @Override
      public Class getObjectClass() {
         return Track.class;
      }
   }

   /** Makes tracks with an empty chain, and remembers them. */
   static final class Tracks implements TrackCreator {
      final List<Track> made = new ArrayList<>();

      @Override
      public ChangeEvent createTrack(final TrackKind kind) {
         final Track track = new Track(kind);
         // Each new track gets a fresh empty chain in its chain list before it is returned, so the
         // insert has a chain to fill.
         TrackClass.CHAIN.add(track, new Chain());
         made.add(track);
         return track;
      }

      @Override
      public ChangeEvent createTrackAtEnd(final TrackKind kind) {
         // Creating a track at the end does the same as creating one anywhere.
         return createTrack(kind);
      }
   }

   @Test
   void audioEffectsAloneGoOnAnAudioTrack() {
      final Tracks tracks = new Tracks();
      final TestDevice reverb = new TestDevice(REVERB);

      // An audio-to-audio device alone yields an audio track whose chain holds just that device,
      // and the chain becomes the device's container.
      final ChangeEvent track = DeviceInsertUtils.insertDevice(reverb, tracks, true);

      assertEquals(TrackKind.AUDIO, track.getTrackKind());
      assertEquals(List.of(reverb), track.getDeviceChain().devices());
      assertSame(track.getDeviceChain(), reverb.getContainer());
   }

   @Test
   void aNoteEffectGoesOnAnInstrumentTrack() {
      final Tracks tracks = new Tracks();
      final TestDevice arpeggiator = new TestDevice(NOTE_FX);

      // The note-to-note device yields an instrument track holding only that device.
      final ChangeEvent track = DeviceInsertUtils.insertDevice(arpeggiator, tracks, false);

      assertEquals(TrackKind.INSTRUMENT, track.getTrackKind());
      assertEquals(List.of(arpeggiator), track.getDeviceChain().devices());
   }

   @Test
   void severalInstrumentsArePutIntoOneLayeredInstrument() {
      final Tracks tracks = new Tracks();
      final TestDevice first = new TestDevice(SYNTH);
      final TestDevice second = new TestDevice(SYNTH);

      // Two note-to-audio devices become a single layered instrument device in the chain. It is
      // note-to-audio itself and has one layer per synth, in order. The second synth's container
      // is a nested chain send.
      final ChangeEvent track = DeviceInsertUtils.insertDevices(List.<DeviceNode>of(first, second), tracks, true);

      final List<Device> chain = track.getDeviceChain().devices();
      assertEquals(1, chain.size());
      final InstrumentLayerDevice layers = assertInstanceOf(InstrumentLayerDevice.class, chain.getFirst());
      assertEquals(SignalFlow.NOTE_TO_AUDIO, layers.getSignalFlow());
      assertEquals(2, layers.getItemCount());
      assertEquals(List.of(first), layers.getItem(0).getDeviceList());
      assertEquals(List.of(second), layers.getItem(1).getDeviceList());
      assertInstanceOf(NestedChainSend.class, second.getContainer());
   }
}
