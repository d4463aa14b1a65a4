/*
 * Tests note editing over a time selection of note lanes and the stored settings of a sampler
 * slot. clipAt8 builds a clip starting at 8.0 with three notes, two on key 60 and one on 62, and
 * the tests delete or trim notes over a time range and check which note starts remain. The sampler
 * slot test sets a sample, syncs with it and fills defaults, then checks that a stored document
 * copies root key, velocity, gain and pan.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.flt.document.core.master.NoteOperations;
import com.drarovan.flt.document.core.master.SampleAnalyzer;
import com.drarovan.flt.document.core.master.SampleReference2;

/**
 * Editing the notes of clips over a time selection of note lanes (the steps a note lane time selection makes), and the
 * settings of a sampler slot and their stored form.
 */
class NoteLaneEditTest
{
   private static MutableClip clipAt8()
   {
      final MutableClip clip = new MutableClip(8.0, 16.0);
      // The third and fourth arguments are start and duration, as getStart and getDuration read
      // back, with starts relative to the clip; the note at 2.0 lasting 3.0 runs to 5.0.
      clip.addNote(new NoteData(60, 0, 0.0, 1.0, 0.8));
      clip.addNote(new NoteData(60, 0, 2.0, 3.0, 0.8));
      clip.addNote(new NoteData(62, 0, 1.0, 1.0, 0.8));
      return clip;
   }

   @Test
   void deletingARangeCutsTheNotesThatCrossItsEdges()
   {
      final MutableClip clip = clipAt8();
      // The selection covers keys 60 up to 61, so of the item's lanes for 60 and 62 only the first
      // counts.
      final NoteLaneSelection selection = NoteLaneSelection.of(60, 61);
      final ClipContentsItem item = new ClipContentsItem(clip, List.of(new ContentLane(clip, 60, true),
         new ContentLane(clip, 62, true)));
      selection.addItem(item);
      assertEquals(1, selection.lanesOf(item).count());

      final List<NoteData> inRange = selection.lanesOf(item).flatMap(lane -> lane.notesIn(1.0, 3.5).stream()).toList();
      // Worked cut: clip range 1.0 to 3.5 is 9.0 to 11.5 once the clip start 8 is added; the note
      // at 2.0 lasting 3.0 is cut to start at 3.5 with 1.5 left, the note at 0.0 ends at 1.0 and
      // stays, and key 62's note at 1.0 lies outside the selected lanes.
      NoteOperations.deleteNotes(inRange, 9.0, 11.5, true, true, null);

      assertEquals(List.of(0.0, 1.0, 3.5), clip.getNotes().stream().map(NoteData::getStart).toList());
      assertEquals(1.5, clip.getNotes().getLast().getDuration(), 1e-9);
   }

   @Test
   void trimAndDeleteStepsWorkOnTheRangeAsTheItemSeesIt()
   {
      final MutableClip clip = clipAt8();
      final ContentLane lane = new ContentLane(clip, 60, true);
      final CompositeAction edit = new CompositeAction(EditKind.STRETCH);
      final CompositeAction perItem = new CompositeAction();
      edit.add(new OffsetAction(perItem, clip.getStart()));
      perItem.add(new LaneTrimAction(lane, null, true, true));
      perItem.add(new DeleteAction(lane));

      // The offset action gets the clip start 8, so the item sees 11.0 to 12.0 as 3.0 to 4.0; the
      // key 60 note from 2.0 to 5.0 loses that stretch, leaving pieces starting at 2.0 and 4.0.
      edit.perform(11.0, 12.0);

      assertEquals(List.of(0.0, 1.0, 2.0, 4.0), clip.getNotes().stream().map(NoteData::getStart).toList());
      assertEquals("Stretch", edit.getLabel());
   }

   @Test
   void aSamplerSlotKeepsWhatPlaysItsSampleAndStoresIt()
   {
      final SamplerSlot slot = new SamplerSlot()
      {
         @Override
         protected void exportSample(final String filename)
         {
            throw new UnsupportedOperationException(filename);
         }
      };
      // The sample is 2.0 long, which the test expects as the slot's end time after syncing and
      // filling defaults.
      slot.setSample(SampleAnalyzer.create(SampleReference2.create("kick", "/nowhere/kick.wav", 2.0, 44100, 2)));
      slot.syncWithSample();
      slot.initDefaults();
      assertTrue(slot.isConsistent());
      assertEquals(2.0, slot.getEndTime(), 1e-9);

      // The overloaded set and setMix pick by argument type: the int 48 lands as root key, the
      // double 0.25 as lowest velocity, the double -6.0 as gain and the float 0.5 as pan.
      slot.set(48);
      slot.set(0.25);
      slot.setMix(-6.0);
      slot.setMix(0.5f);
      final SlotDocument stored = SlotDocument.of(slot);
      assertEquals(48, stored.getRootKey());
      assertEquals(0.25, stored.getVelocityLow(), 1e-9);
      assertEquals(-6.0, stored.getGain(), 1e-9);
      assertEquals(0.5f, stored.getPan());
      assertEquals(48, slot.getPitchSettings().getRootKey());
   }
}
