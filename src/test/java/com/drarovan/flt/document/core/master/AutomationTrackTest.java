/*
 * Tests build bare automation tracks as anonymous subclasses, give them values through local
 * Target objects, and watch lanes and listeners through the track's public calls. Applying a
 * target makes a lane, and createLane returns an insertion, or null when the lane cannot be
 * placed. Tracks attached to one ProjectDocument share delivered values. A Controller records each
 * callback name into a list, so the order of notifications can be compared with a plain list. A
 * ProjectTrack is checked to expose the same lanes through both accessors and its lane registry.
 */
package com.drarovan.flt.document.core.master;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.drarovan.flt.document.core.iface.AutomatableTrack;
import com.drarovan.flt.document.core.iface.AutomationValue;
import com.drarovan.flt.document.core.iface.DocumentTrack;
import com.drarovan.flt.document.core.iface.clipboard.track.AutomationLaneInsertionPoint;
import com.drarovan.ramona.core.MetadataHolder;

import unnamed.FileAccess;
import unnamed.LaneController;
import unnamed.LaneEntry;
import unnamed.LaneInsertion;
import unnamed.ModifierSet;
import unnamed.ObjectContext;
import unnamed.ProjectDocument;
import unnamed.TimeRange;

/**
 * An automation track's lanes: made for the current target, inserted from the clipboard at a position (never twice
 * for one value), checked; values delivered to a track reach its lane and every automation track of its document;
 * lane controllers hear of changes and flush them when the document makes its pending edits.
 */
class AutomationTrackTest
{
   @Test
   void lanesAreMadeInsertedAndChecked() throws Exception
   {
      final AutomationTrack track = new AutomationTrack() {};
      final Target volume = new Target(track);
      final Target pan = new Target(track);

      // Applying the first target gives the track its single lane.
      track.automation().applyTarget(volume, true, true);
      assertEquals(1, track.lanes().size());
      assertSame(volume, track.lanes().get(0).getTarget());

      // Position 0 puts the pan lane ahead of the existing volume lane, as the order checked after
      // insert shows.
      final LaneInsertion insertion = track.createLane(() -> pan, point(0), ModifierSet.NONE);
      assertNotNull(insertion);
      insertion.insert();
      assertEquals(List.of(pan, volume), track.lanes().stream().map(lane -> lane.getTarget()).toList());
      // Null in both cases: volume already has a lane, and with two lanes position 5 lies beyond
      // the list.
      assertNull(track.createLane(() -> volume, point(1), ModifierSet.NONE), "a second lane for the same value");
      assertNull(track.createLane(() -> new Target(track), point(5), ModifierSet.NONE), "beyond the lane list");

      assertTrue(track.allLanesMatch());
      assertTrue(track.checkLanesEnabled());
      // No lane matches until the volume lane, now at index 1, gets a time range from 0 to 4.
      assertFalse(track.anyLaneMatches());
      ((LaneEntry) track.lanes().get(1)).addRange(new TimeRange(0.0, 4.0));
      assertTrue(track.anyLaneMatches());
      ((LaneEntry) track.lanes().get(0)).setEnabled(false);
      assertEquals(1, track.streamLanes(false, true).count());
      assertEquals(2, track.streamLanes(false, false).count());

      // Index 1 is the volume lane, so the value lands on the volume target.
      track.setValue(1, new AutomationValue(0.25, true));
      assertEquals(new AutomationValue(0.25, true), track.automation().valueOf(volume));
      // validate must not throw for this set of lanes.
      track.validate();
   }

   @Test
   void aDeliveredValueReachesTheLaneAndTheDocumentsTracks()
   {
      final ProjectDocument document = ProjectDocument.create(FileAccess.READ_WRITE, "Draft", null);
      final AutomationTrack first = new AutomationTrack() {};
      final AutomationTrack second = new AutomationTrack() {};
      // Both tracks join the same document, which is how a value given to the first reaches the
      // second below.
      first.attachTo(document, null, null);
      second.attachTo(document, null, null);
      final Target volume = new Target(first);
      first.automation().applyTarget(volume, true, true);

      final boolean[] completed = {false};
      // The context supplies the value and is told through complete when delivery has finished.
      first.deliverEvent(new AutomatableTrack.ObjectContext()
      {
         @Override
         public Object value()
         {
            return "latch";
         }

         @Override
         public void complete()
         {
            completed[0] = true;
         }
      });
      assertTrue(completed[0]);
      assertEquals("latch", first.automation().valueOf(volume));
      assertEquals("latch", first.state().get(String.class));
      // The second track has no lane and got no event, yet its state holds the value, so delivery
      // spreads to the document's other automation tracks.
      assertEquals("latch", second.state().get(String.class));

      // Resetting returns the track's state to default and drops the value stored for the target.
      first.resetAutomation();
      assertTrue(first.state().isDefault());
      assertNull(first.automation().valueOf(volume));
   }

   @Test
   void controllersHearChangesAndFlushWhenTheDocumentIsIdle()
   {
      final ProjectDocument document = ProjectDocument.create(FileAccess.READ_WRITE, "Draft", null);
      final AutomationTrack track = new AutomationTrack() {};
      track.attachTo(document, null, null);
      final Target volume = new Target(track);
      track.automation().applyTarget(volume, true, true);
      final LaneEntry entry = (LaneEntry) track.lanes().get(0);
      final List<String> heard = new ArrayList<>();
      track.addLaneController("view", new Controller(heard));

      // Two changes give two change calls and no flush yet, and the document counts them as
      // unsaved edits.
      track.afterChange(entry);
      track.afterChange(entry);
      assertEquals(List.of("change", "change"), heard);
      assertTrue(document.hasUnsavedChanges());
      // Flushing the document's pending edits gives one flush for both changes.
      document.flushPendingEdits();
      assertEquals(List.of("change", "change", "flush"), heard);

      // Controller.refresh records nothing, so the update entry is the track's refresh reaching
      // onUpdate.
      track.refresh();
      track.invalidate();
      assertEquals(List.of("change", "change", "flush", "update", "invalidate"), heard);
   }

   @Test
   void aProjectTrackHoldsItsLanesAsAnAutomationTrack()
   {
      final ProjectTrack track = new ProjectTrack(TrackType.INSTRUMENT_TRACK);
      final Target volume = new Target(track);
      track.automation().applyTarget(volume, true, true);
      // The project track answers lanes() and getLanes() with equal lists, owns its lanes, and its
      // registry finds a lane by the context its target resolves to.
      assertEquals(track.lanes(), track.getLanes());
      assertSame(track, track.lanes().get(0).owner());
      assertSame(track, track.lanes().get(0).track());
      assertSame(track.lanes().get(0), track.getLaneRegistry().findLane(volume.resolveTarget()));
   }

   private static AutomationLaneInsertionPoint point(final int position)
   {
      // Every call on the proxy returns null; the tests only vary the position.
      final DocumentTrack track = (DocumentTrack) Proxy.newProxyInstance(DocumentTrack.class.getClassLoader(),
         new Class<?>[] {DocumentTrack.class}, (proxy, method, args) -> null);
      return new AutomationLaneInsertionPoint(track, position, null);
   }

   /** A value of an object in the track. */
   private static final class Target implements BranchNode
   {
      private final AutomationTrack track;
      /**
       * Each Target has its own context, so two Targets on one track are two different values;
       * setId is ignored.
       */
      private final ObjectContext value = new ObjectContext()
      {
         @Override
         public void setId(final long id)
         {
         }
      };

      Target(final AutomationTrack track)
      {
         this.track = track;
      }

      @Override
      public ObjectContext resolveTarget()
      {
         return value;
      }

      @Override
      public boolean belongsTo(final MetadataHolder owner)
      {
         // True only for the very track given at construction, compared by identity.
         return owner == track;
      }

      @Override
      public BranchNode remap(final Map objectMap)
      {
         // Returns itself whatever the map holds, so a remapped target is the same object.
         return this;
      }

      @Override
      public AutomationTrack track()
      {
         return track;
      }
   }

   /**
    * Takes both listener roles and appends the name of each callback to the shared list; refresh
    * adds nothing, cache returns itself and collectInto adds itself to the set.
    */
   private record Controller(List<String> heard) implements LaneController, RefreshableModel
   {
      @Override
      public void onUpdate(final LaneEntry entry)
      {
         heard.add("update");
      }

      @Override
      public void onChange(final LaneEntry entry)
      {
         heard.add("change");
      }

      @Override
      public void reset()
      {
         heard.add("reset");
      }

      @Override
      public void flush()
      {
         heard.add("flush");
      }

      @Override
      public RefreshableModel cache()
      {
         return this;
      }

      @Override
      public void collectInto(final HashSet set)
      {
         set.add(this);
      }

      @Override
      public void refresh()
      {
      }

      @Override
      public void invalidate()
      {
         heard.add("invalidate");
      }
   }
}
