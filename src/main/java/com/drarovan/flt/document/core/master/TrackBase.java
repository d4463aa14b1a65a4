package com.drarovan.flt.document.core.master;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.drarovan.flt.document.core.iface.clipboard.track.AutomationLaneInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.track.ClipboardTrack;
import com.drarovan.ramona.core.MetadataHolder;

import unnamed.AutomationData;
import unnamed.AutomationLane;
import unnamed.Checks;
import unnamed.LaneController;
import unnamed.LaneEntry;
import unnamed.LaneInsertion;
import unnamed.LaneStatus;
import unnamed.LookupContext;
import unnamed.MappedLaneItem;
import unnamed.Owner2;
import unnamed.StateSet;

/**
 * A track with automation lanes, as the document holds it: its automation (lane list, current target, lane values),
 * the state of its automation, the lane controllers that follow its lanes, and the document it is attached to.
 */
public abstract class TrackBase extends LookupContext implements RefreshableModel
{
   /** The controllers that follow the track's lanes (views, players, controller mappings), by their keys. */
   protected final Map reanalyzeSample = new LinkedHashMap();
   private final AutomationData data = new AutomationData(this);
   private EventSink sink;
   private StateSet state;

   protected TrackBase()
   {
   }

   /** The document that the track is attached to, or null. */
   public EventSink parent()
   {
      return sink;
   }

   protected AutomationData data()
   {
      return data;
   }

   protected AutomationData automation()
   {
      return data;
   }

   /** The track's automation lanes, in order. */
   public List<AutomationLane> lanes()
   {
      return data.laneList();
   }

   protected AutomationLane lookupLane(final BranchNode target)
   {
      return data.findLane(target);
   }

   public void addLaneController(final Object key, final LaneController controller)
   {
      assert Checks.check(controller != null);
      reanalyzeSample.put(key, controller);
   }

   // ---- the state of the track's automation

   public StateSet state()
   {
      if (state == null)
         state = defaultState();
      return state;
   }

   protected abstract StateSet defaultState();

   protected void resetState()
   {
      state = defaultState();
   }

   /** Drops the values the lanes were set to (they follow their curves again). */
   protected void resetLanes()
   {
      data.resetValues();
   }

   /** Sets the automated values back to their defaults, as one edit of the document. */
   protected abstract void resetDefaults();

   // ---- the document

   /** Attaches the track to the document, held by the holder through the relation. */
   protected void attachTo(final EventSink sink, final Owner2 owner, final MetadataHolder holder)
   {
      if (this.sink != null && this.sink != sink)
         this.sink.lanes().remove(this);
      this.sink = sink;
      if (sink != null)
         sink.lanes().add(this);
      setOwner(owner, holder);
   }

   /** The document in which the track's edits are made. */
   protected EventSink context()
   {
      return sink;
   }

   /** Makes the changes as one undoable edit of the document (directly while the track is in none). */
   protected void perform(final EventSink document, final Runnable changes)
   {
      if (document == null)
         changes.run();
      else
         document.performUndoable("Edit", changes);
   }

   /** Runs the work when the document's pending edits are made (at once while the track is in no document). */
   protected void runWhenIdle(final Runnable work)
   {
      if (sink == null)
         work.run();
      else
         sink.addPendingEdit(work);
   }

   // ---- the lanes

   /** A lane's content was updated: the track's listeners are told. */
   public void propagateUpdate(final LaneEntry entry)
   {
      fireMemberChanged(LaneEntry.ENTRY_MEMBER, entry);
   }

   /** A lane was changed by an edit: the document has changes to save. */
   public void afterChange(final LaneEntry entry)
   {
      if (sink != null)
         sink.markChanged();
   }

   /** The lanes automating values of the object, which was bound to the track, are updated. */
   protected void onLaneBound(final MetadataHolder holder)
   {
      for (final AutomationLane lane : lanes())
         if (lane instanceof final LaneEntry entry && entry.target() != null && entry.target().belongsTo(holder))
            propagateUpdate(entry);
   }

   /** The lanes that mapping another track's lanes made; {@code filtered}: only the enabled ones. */
   protected Stream<MappedLaneItem> mappedItems(final boolean filtered)
   {
      return data.lanes(filtered).filter(MappedLaneItem.class::isInstance).map(MappedLaneItem.class::cast);
   }

   /** The status of each lane; {@code filtered}: of the enabled ones. */
   protected Stream<LaneStatus> laneStream(final boolean filtered)
   {
      return data.lanes(filtered).map(LaneStatus::of);
   }

   protected abstract boolean allLanesMatch();

   protected abstract boolean checkLanesEnabled();

   protected abstract boolean anyLaneMatches();

   /** The insertion of a clipboard track's lane at a point of the track's lane list. */
   protected class LaneHandle implements LaneInsertion
   {
      private final ClipboardTrack source;
      private final AutomationLaneInsertionPoint point;

      public LaneHandle(final ClipboardTrack source, final AutomationLaneInsertionPoint point)
      {
         this.source = source;
         this.point = point;
      }

      @Override
      public AutomationLane insert()
      {
         final LaneEntry entry = LaneEntry.create(source.laneTarget(), true);
         data.insertLane(Math.min(point.position(), lanes().size()), entry);
         afterChange(entry);
         return entry;
      }
   }

   // ---- as a model shown by controllers

   /** Each controller reads every lane again. */
   @Override
   public void refresh()
   {
      for (final LaneController controller : (Collection<LaneController>) reanalyzeSample.values())
         for (final AutomationLane lane : lanes())
            if (lane instanceof final LaneEntry entry)
               controller.onUpdate(entry);
   }

   /** What each controller shows of the lanes is made stale. */
   @Override
   public void invalidate()
   {
      for (final LaneController controller : (Collection<LaneController>) reanalyzeSample.values())
         controller.cache().invalidate();
   }
}
