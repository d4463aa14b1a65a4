/*
 * Checks the descriptor-based object model. Test object classes are declared as ContextAccess
 * singletons whose parameters each carry a name and a numeric id. Objects are made with create()
 * and are read and written only through those parameter descriptors. The tests cover change
 * events, owned child lists with paths, deep copy with weak references remapped, the serial layer
 * and its errors, the JSON-like dump, and BinaryInput/BinaryOutput round trips.
 */
package com.drarovan.ramona.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.base.io.BinaryInput;
import com.drarovan.base.io.BinaryOutput;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.PropertyKey;
import com.drarovan.base.serial.file.MissingPropertyElementException;
import com.drarovan.base.serial.file.PropertyValues;
import com.drarovan.ramona.serial.DocumentReader;

import unnamed.BooleanOption;
import unnamed.ChildListener;
import unnamed.ContextAccess;
import unnamed.FileItemParameter;
import unnamed.IntParameter;
import unnamed.ObjectListParameter;
import unnamed.PropertyElement;
import unnamed.ReferenceStrength;
import unnamed.ValueContext;

class ObjectModelTest {

   /** A clip: a name-less object with a length and a mute flag. */
   static final class Clip extends DocumentObject {
   }

   /** A track: holds its clips (strong list) and refers to its selected clip (weak). */
   static final class Track extends DocumentObject {
   }

   /**
    * INSTANCE is declared before the parameters because static fields initialize in textual order.
    * The parameters pass INSTANCE in, and it would still be null if it came later.
    */
   static final class ClipClass extends ContextAccess {
      static final ClipClass INSTANCE = new ClipClass();
      /**
       * LENGTH starts at 4, as the first test reads before any write.
       */
      static final IntParameter LENGTH = new IntParameter("length", 9101, INSTANCE, 4, 0, 0, 1024);
      static final BooleanOption MUTED = new BooleanOption("is_muted", 9102, INSTANCE, false, 0);

      private ClipClass() {
         super("test_clip", 9100);
      }

      /**
       * Binds the descriptor to Clip; the tests cast the result of create() to Clip.
       */
      @Override
      public Class getObjectClass() {
         return Clip.class;
      }
   }

   static final class TrackClass extends ContextAccess {
      static final TrackClass INSTANCE = new TrackClass();
      /**
       * CLIPS is a strong list that owns its clips, while SELECTED only points at a clip. A copy
       * therefore duplicates the clips and redirects the pointer to the duplicate.
       */
      static final ObjectListParameter CLIPS = new ObjectListParameter("clips", 9201, INSTANCE, ClipClass.INSTANCE,
            ReferenceStrength.STRONG, "clip", 0, null, 0);
      static final FileItemParameter SELECTED = new FileItemParameter("selected_clip", 9202, INSTANCE,
            ClipClass.INSTANCE, ReferenceStrength.WEAK, "selected_clip", true, 0);

      private TrackClass() {
         super("test_track", 9200);
      }

      @Override
      public Class getObjectClass() {
         return Track.class;
      }
   }

   /**
    * The track is attached as root before clips are added, so every clip joins an attached tree.
    * Lengths are appended in order, so newTrack(3, 5) holds lengths 3 and 5 at indexes 0 and 1.
    */
   private static Track newTrack(final int... lengths) {
      final Track track = (Track) TrackClass.INSTANCE.create();
      track.attachAsRoot(new Engine(null));
      for (final int length : lengths) {
         final Clip clip = (Clip) ClipClass.INSTANCE.create();
         ClipClass.LENGTH.setIntValue(clip, length);
         TrackClass.CLIPS.add(track, clip);
      }
      return track;
   }

   @Test
   void valueSetThroughDescriptorIsReadBackAndHeardOnceWithOldAndNew() {
      final Clip clip = (Clip) ClipClass.INSTANCE.create();
      final List<ValueContext> heard = new ArrayList<>();
      ClipClass.LENGTH.addListener(clip, event -> heard.add((ValueContext) event));
      assertEquals(4, ClipClass.LENGTH.getIntValue(clip));
      ClipClass.LENGTH.setIntValue(clip, 16);
      // Writing the same value again must not raise a second event, so only one change from 4 to
      // 16 is heard.
      ClipClass.LENGTH.setIntValue(clip, 16);
      assertEquals(16, ClipClass.LENGTH.getIntValue(clip));
      assertEquals(1, heard.size());
      assertEquals(4, heard.get(0).getOldValue());
      assertEquals(16, heard.get(0).getNewValue());
   }

   @Test
   void childListReportsInsertionsAndRemovalsAndOwnsItsChildren() {
      final Track track = newTrack(1, 2);
      final List<String> heard = new ArrayList<>();
      TrackClass.CLIPS.addListener(track, new ChildListener() {
         @Override
         public void childrenInserted(final Object source, final int index, final int count) {
            heard.add("inserted " + index);
         }

         @Override
         public void childrenRemoved(final Object source, final int index, final int count) {
            heard.add("removed " + index);
         }
      });
      final Clip clip = (Clip) ClipClass.INSTANCE.create();
      // Inserting at index 1 between the clips of lengths 1 and 2 gives the path "/clips[1]" and
      // makes the track its parent. Removing index 1 returns the same clip, detached and without a
      // parent, and the count goes back to 2.
      TrackClass.CLIPS.insert(track, clip, 1);
      assertSame(track, clip.getParent());
      assertTrue(clip.isAttached());
      assertEquals("/clips[1]", clip.getPathString());
      assertSame(clip, TrackClass.CLIPS.remove(track, 1));
      assertEquals(List.of("inserted 1", "removed 1"), heard);
      assertEquals(2, TrackClass.CLIPS.getCount(track));
      assertTrue(!clip.isAttached() && clip.getParent() == null);
   }

   @Test
   void copyHoldsEqualValuesCopiesStrongAndRemapsWeakReferences() {
      final Track track = newTrack(3, 5);
      final Clip second = (Clip) TrackClass.CLIPS.getItem(track, 1);
      TrackClass.SELECTED.setTarget(track, second);
      // The copied second clip is a new object with length 5, and the copy's SELECTED points at it
      // rather than at the original.
      final Track copy = ObjectCopier.getInstance().copy(track);
      assertEquals(2, TrackClass.CLIPS.getCount(copy));
      final Clip copied = (Clip) TrackClass.CLIPS.getItem(copy, 1);
      assertNotSame(second, copied);
      assertEquals(5, ClipClass.LENGTH.getIntValue(copied));
      assertSame(copied, TrackClass.SELECTED.getTarget(copy));
      assertSame(copy, copied.getParent());
   }

   @Test
   void objectWrittenWithSerialLayerIsReadBackEqual() throws Exception {
      final Track track = newTrack(7, 9);
      ClipClass.MUTED.setBoolean((Clip) TrackClass.CLIPS.getItem(track, 0), true);
      TrackClass.SELECTED.setTarget(track, TrackClass.CLIPS.getItem(track, 1));
      final DocumentReader serial = new DocumentReader();
      final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      // writeObject turns the tree into an element and writeElement encodes it to bytes. Reading
      // reverses both steps, keeping the mute flag and the weak SELECTED link to the second clip.
      serial.writeElement(BinaryOutput.wrap(bytes), serial.writeObject(track));
      final PropertyElement element = serial.readElement(BinaryInput.wrap(new ByteArrayInputStream(bytes.toByteArray())));
      final Track read = (Track) serial.readObject(element);
      assertEquals(2, TrackClass.CLIPS.getCount(read));
      final Clip first = (Clip) TrackClass.CLIPS.getItem(read, 0);
      assertEquals(7, ClipClass.LENGTH.getIntValue(first));
      assertTrue(ClipClass.MUTED.getBoolean(first));
      assertSame(TrackClass.CLIPS.getItem(read, 1), TrackClass.SELECTED.getTarget(read));
   }

   @Test
   void damagedInputGivesTheSerialLayersException() throws Exception {
      final DocumentReader serial = new DocumentReader();
      final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      serial.writeElement(BinaryOutput.wrap(bytes), serial.writeObject(newTrack(1)));
      final byte[] data = bytes.toByteArray();
      // Both damaged inputs must fail with InvalidDocumentException: the stream cut at half its
      // length, and the same bytes with the first byte XORed by 0x55.
      final byte[] truncated = Arrays.copyOf(data, data.length / 2);
      assertThrows(InvalidDocumentException.class,
            () -> serial.readElement(BinaryInput.wrap(new ByteArrayInputStream(truncated))));
      final byte[] corrupt = data.clone();
      corrupt[0] ^= 0x55;
      assertThrows(InvalidDocumentException.class,
            () -> serial.readElement(BinaryInput.wrap(new ByteArrayInputStream(corrupt))));
      // Asking an empty element for a key it lacks raises MissingPropertyElementException instead
      // of returning a default.
      assertThrows(MissingPropertyElementException.class,
            () -> PropertyValues.getInt(new PropertyElement(), new PropertyKey("absent")));
   }

   @Test
   void objectDumpListsTheObjectTree() {
      final Track track = newTrack(12, 24);
      TrackClass.SELECTED.setTarget(track, TrackClass.CLIPS.getItem(track, 1));
      // At depth 4 with DumpMode.ALL, the dump shows class names, each child's relationship and
      // index, values, and SELECTED as a reference by id. At depth 0 with NONE, the two clips
      // appear only as an elided count of 2.
      final String dump = ObjectDumper.dump(track, 4, DumpMode.ALL);
      assertTrue(dump.contains("\"class\": \"test_track\""), dump);
      assertTrue(dump.contains("\"relationship\": \"clips\", \"index\": 1"), dump);
      assertTrue(dump.contains("\"length\": 24"), dump);
      assertTrue(dump.contains("\"selected_clip\": [{ \"id\": "), dump);
      final String shallow = ObjectDumper.dump(track, 0, DumpMode.NONE);
      assertTrue(shallow.contains("\"elidedChildren\": 2"), shallow);
   }

   @Test
   void binaryValuesRoundTrip() throws Exception {
      final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      final BinaryOutput out = BinaryOutput.wrap(bytes);
      // Values must be read back in exactly the order and types they were written. The flush
      // ensures all bytes reach the array first.
      out.write((byte) 3);
      out.write("tempo");
      out.write(120.5);
      out.writeLongArray(new long[] {1, -2});
      out.flush();
      final BinaryInput in = BinaryInput.wrap(new ByteArrayInputStream(bytes.toByteArray()));
      assertEquals(3, in.readByte());
      assertEquals("tempo", in.readString());
      assertEquals(120.5, in.readDouble());
      assertArrayEquals(new long[] {1, -2}, in.readLongArray());
   }
}
