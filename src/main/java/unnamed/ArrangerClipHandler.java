/*
 * A single shared handler adapts arranger clips, clip groups and time ranges to the generic clip
 * operations of ClipHandlerBase: flattening selections, moving, stretching, trimming, cursor
 * navigation, clipboard, removal, splitting and audio-to-notes conversion. Most edits first pass
 * the selection through flattenClips, recursive or flat, so that groups become their member clips
 * before they reach ArrangerClipEditor or an operation object. Wherever one item stands for a
 * representative group, the group's first member is used instead. Edits that touch automation run
 * inside an undo scope or runWithUndo. The overrides at the end take MetadataHolder arguments,
 * cast them to TimedItem and forward to the typed methods above.
 */
package unnamed;

import com.drarovan.flt.document.core.master.ArrangerClipEditor;
import com.drarovan.flt.document.core.master.AutomationPointRef;
import com.drarovan.flt.document.core.master.AutomationTrack;
import com.drarovan.flt.document.core.master.ClipSelection;
import com.drarovan.flt.document.core.master.LaneMap;
import com.drarovan.flt.document.core.master.LauncherTrack;
import com.drarovan.flt.document.core.master.PitchEventConverter;
import com.drarovan.flt.document.core.master.Project;
import com.drarovan.flt.document.core.master.SelectionAnalysis;
import com.drarovan.flt.document.core.master.TimeSpan;
import com.drarovan.flt.document.core.master.Track;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.PropertyContext;
import com.drarovan.ramona.core.UndoScope;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Declares no instance fields of its own, so every method works only on its arguments and on what
 * they reach through the document.
 */
public class ArrangerClipHandler extends ClipHandlerBase {
   /**
    * Shared instance returned by getInstance; it is created eagerly when the class is loaded.
    */
   private static final ArrangerClipHandler INSTANCE = new ArrangerClipHandler();

   public static ArrangerClipHandler getInstance() {
      return INSTANCE;
   }

   /**
    * Protected, so subclasses can still exist while ordinary callers go through getInstance.
    */
   protected ArrangerClipHandler() {
   }

   /**
    * The context is not consulted; every call returns ClipResult.empty().
    */
   public ClipResult emptyResult(EventSink context) {
      return ClipResult.empty();
   }

   /**
    * Maps a track name to its handle by dereferencing trackNamed directly, with no null check in
    * between.
    */
   @Override
   protected TrackHandle handleForName(Project project, String name) {
      return project.trackNamed(name).handle();
   }

   /**
    * The unchecked cast gives a ClipNode view of the context's clip list without checking its
    * elements. The same list supplies both the clips and the EventIndex. The context itself is
    * passed on as the EditSession, so it must also implement that type.
    */
   public ClipMoveOperation selectionMoveOperation(SelectionContext context) {
      List<ClipNode> clips = (List<ClipNode>)(List<?>)context.getClips();
      return new ClipMoveOperation(clips, (TimedItem) context.getAnchor(), EventIndex.of(clips), (EditSession) context);
   }

   public KitCopy copyKit(ViewKit kit, Project project) {
      return KitCopy.create(kit, project, true);
   }

   /**
    * A single pinned item vetoes the whole move: with three items where only the second is pinned,
    * the method returns null and no operation is built for the other two. When nothing is pinned,
    * the session comes from the context.
    */
   public ClipMoveOperation itemMoveOperation(List<?> items, TimedItem anchor, double offset, EventSink context) {
      for (TimedItem item : (List<TimedItem>)items) {
         if (item.isPinned()) {
            return null;
         }
      }

      return new ClipMoveOperation(items, anchor, offset, context.session());
   }

   /**
    * Only ClipNode instances convert. Anything else, such as a group or a non-clip item, gives
    * null, and the kit argument is ignored.
    */
   public ClipNode toClipNode(TimedItem item, ViewKit kit) {
      return item instanceof ClipNode ? (ClipNode)item : null;
   }

   /**
    * Splits the items into time ranges, MIDI clips and everything else, sorts each bucket by start
    * and hands the buckets to the base class one after another. Given [midi@4, range@8, other@1,
    * range@2], the base receives [range@2, range@8], then [midi@4], then [other@1], so category
    * beats start time. The TimeRange test comes first, so an item matching both types is treated
    * as a range.
    */
   @Override
   protected void sortIntoGroups(EventSink context, Collection<?> items) {
      List<TimeRange> ranges = new ArrayList<>();
      List<MidiClip> midiClips = new ArrayList<>();
      List<TimedItem> others = new ArrayList<>();

      for (TimedItem item : (Collection<TimedItem>)items) {
         if (item instanceof TimeRange) {
            ranges.add((TimeRange)item);
         } else if (item instanceof MidiClip) {
            midiClips.add((MidiClip)item);
         } else {
            others.add(item);
         }
      }

      Collections.sort(ranges, ClipOrdering.byStart());
      Collections.sort(midiClips, ClipOrdering.byStart());
      Collections.sort(others, ClipOrdering.byStart());
      super.sortIntoGroups(context, ranges);
      super.sortIntoGroups(context, midiClips);
      super.sortIntoGroups(context, others);
   }

   /**
    * Groups only apply automation over their span and never reach the sink here. A ClipNode is
    * always passed to the sink, but a MIDI clip first has its automation lanes applied over its
    * own start to end. Any other insert event goes to the base implementation.
    */
   @Override
   protected void dispatchInsert(InsertEvent event, ClipSink sink, EventSink context) {
      if (event instanceof ClipGroup) {
         this.applyGroupAutomation((ClipGroup)event, context);
      } else if (event instanceof ClipNode) {
         ClipNode clip = (ClipNode)event;
         if (clip instanceof MidiClip) {
            MidiClip midiClip = (MidiClip)clip;
            // Only lanes reporting isActive(true) receive applyRange, and each call covers this
            // clip's start and end.
            midiClip.getLaneOwner().automationSection().lanes().forEach(lane -> {
               if (lane.isActive(true)) {
                  lane.getEventMap().applyRange(clip.getStart(), clip.getEnd(), (EditTarget) context);
               }
            });
         }

         sink.accept(clip);
      } else {
         super.dispatchInsert(event, sink, context);
      }
   }

   /**
    * Applies the group's start-to-end range to the automation of each distinct owner among the
    * group's nested clips. Two clips sharing one owner cause a single applyRange call because the
    * owners are first gathered into a set. The range is always the group's bounds, not the bounds
    * of the individual clips.
    */
   private void applyGroupAutomation(ClipGroup group, EventSink context) {
      double start = group.getStart();
      double end = group.getEnd();
      // Recursive flattening, so clips inside nested groups also contribute their owners.
      Collection<?> clips = this.flattenClips(Collections.singletonList(group), true);
      Set<AutomationOwner> owners = new HashSet<>(clips.size());
      Iterator<?> iterator = clips.iterator();

      while (iterator.hasNext()) {
         ClipNode clip = (ClipNode)iterator.next();
         AutomationOwner owner = clip.getAutomationOwner();

         // An owner is expected on every clip; when assertions are disabled, a null owner is
         // simply left out of the set by the following check.
         assert Assertions6.check(owner != null);

         if (owner != null) {
            owners.add(owner);
         }
      }

      // The same Iterator<?> variable is reused, now walking the deduplicated owner set.
      iterator = owners.iterator();

      while (iterator.hasNext()) {
         AutomationOwner owner = (AutomationOwner)iterator.next();
         owner.getAutomation().applyRange(start, end, (EditTarget) context);
      }
   }

   /**
    * Expands groups by one level, keeping first-occurrence order and dropping duplicates with a
    * linear contains check. [A, G{A, B}, C] becomes [A, B, C]. Children are added as they are, so
    * a nested group is not expanded further. A non-group item must be a ClipNode, or the cast
    * throws ClassCastException.
    */
   @Override
   public Collection<?> expandToClips(Collection<?> measure) {
      ArrayList<ClipNode> out = new ArrayList<>(measure.size());

      for (TimedItem item : (Collection<TimedItem>)measure) {
         if (item instanceof ClipGroup) {
            ((ClipGroup)item).getChildren().forEach(child -> {
               if (!out.contains(child)) {
                  out.add(child);
               }
            });
         } else if (!out.contains(item)) {
            out.add((ClipNode)item);
         }
      }

      return out;
   }

   /**
    * A representative group is replaced by its first member; everything else goes to the base
    * resolver, whose result is cast to TimedItem.
    */
   public TimedItem resolveInsertItem(InsertEvent event, TimedItem item) {
      if (event instanceof ClipGroup && ((ClipGroup)event).isRepresentative()) {
         return ((ClipGroup)event).getFirstMember();
      } else {
         MetadataHolder res = super.resolveInsertTarget(event, item);
         return (TimedItem)res;
      }
   }

   /**
    * In recursive mode, groups are walked depth-first through getMembers and every leaf is kept
    * once, in first-seen order. In flat mode, only items that are ClipNode instances survive and
    * nothing is expanded. The flat result comes from Stream.toList and is unmodifiable, which is
    * why callers that build operations copy it into an ArrayList.
    */
   @Override
   public Collection<?> flattenClips(Collection<?> measure, boolean recursive) {
      if (recursive) {
         List<ClipNode> out = new ArrayList<>();

         for (TimedItem item : (Collection<TimedItem>)measure) {
            if (item instanceof ClipGroup) {
               ClipGroup g = (ClipGroup)item;

               for (ClipNode s : (Collection<ClipNode>)flattenClips((Collection<?>)g.getMembers(), recursive)) {
                  if (!out.contains(s)) {
                     out.add(s);
                  }
               }
            } else if (!out.contains(item)) {
               out.add((ClipNode)item);
            }
         }

         return out;
      } else {
         return measure.stream().filter(ClipNode.class::isInstance).<ClipNode>map(x -> (ClipNode)x).toList();
      }
   }

   /**
    * Buckets the recursively flattened clips by their owner, keeping encounter order inside each
    * bucket. Because the map is a HashMap, the order of owners is unspecified, and a null owner
    * becomes an ordinary key. The deduplication in flattenClips is what keeps the assertion below
    * true.
    */
   @Override
   public final Map groupByTrack(Collection<?> measure) {
      Map<ClipOwner, List<ClipNode>> grid = new HashMap<>();

      for (ClipNode s : (Collection<ClipNode>)flattenClips(measure, true)) {
         ClipOwner owner = s.getOwner();
         List<ClipNode> col = grid.get(owner);
         if (col == null) {
            col = new ArrayList<>();
            grid.put(owner, col);
         }

         assert Assertions6.check(!col.contains(s));

         col.add(s);
      }

      return grid;
   }

   /**
    * The base class may veto first. After that, locked clips and locked groups are refused, and
    * every other kind of item is allowed.
    */
   @Override
   public boolean isPermitted(ClipPermission permission, MetadataHolder item) {
      if (!super.isPermitted(permission, item)) {
         return false;
      } else if (item instanceof ClipNode) {
         ClipNode s = (ClipNode)item;
         return !s.isLocked();
      } else if (item instanceof ClipGroup) {
         return !((ClipGroup)item).isLocked();
      } else {
         return true;
      }
   }

   @Override
   public boolean supportsDuplicate() {
      return false;
   }

   /**
    * Groups add their direct children and every other item is expected to be a ClipNode. Because
    * leaves is a set, a clip reached both directly and through a group is stored once.
    */
   @Override
   public void collectLeaves(Iterable<?> items, Set<TimedItem> leaves) {
      for (Object item : items) {
         if (item instanceof ClipGroup) {
            ((ClipGroup)item).getChildren().forEach(leaves::add);
         } else {
            assert Assertions6.check(item instanceof ClipNode);

            leaves.add((TimedItem)item);
         }
      }
   }

   /**
    * A group includes each of its members in the target. Other items go to the base class's
    * enumerateInto; that super call reaches the inherited version, not the override further down,
    * so there is no recursion.
    */
   public void enumerateItemInto(TimedItem item, DocumentObject target) {
      if (item instanceof ClipGroup g) {
         for (TimedItem member : (List<TimedItem>) g.getMembers()) {
            target.include(member);
         }
      } else {
         super.enumerateInto(item, target);
      }
   }

   /**
    * After the GroupMarker test, the item is cast to ClipGroup, so this branch requires group
    * markers to also be clip groups.
    */
   public void enumerateGroupItemInto(TimedItem item, DocumentObject target) {
      if (item instanceof GroupMarker) {
         for (TimedItem member : (List<TimedItem>)((ClipGroup)item).getMembers()) {
            target.includeMember(member);
         }
      } else {
         super.enumerateGroupInto(item, target);
      }
   }

   /**
    * A representative group is swapped for its first member so the kit works with that clip.
    * removeFromKit performs the same swap, and the two must stay matched so that removal targets
    * the item that was applied.
    */
   @Override
   protected void applyToKit(ViewKit kt, MetadataHolder handle) {
      MetadataHolder item = handle;
      if (handle instanceof ClipGroup && ((ClipGroup)handle).isRepresentative()) {
         item = ((ClipGroup)handle).getFirstMember();
      }

      super.applyToKit(kt, item);
   }

   @Override
   protected void removeFromKit(ViewKit kt, MetadataHolder handle) {
      MetadataHolder item = handle;
      if (handle instanceof ClipGroup && ((ClipGroup)handle).isRepresentative()) {
         item = ((ClipGroup)handle).getFirstMember();
      }

      super.removeFromKit(kt, item);
   }

   /**
    * Walks the view's tracks in order and places the cursor on the first item of the first
    * non-empty timeline. It returns null when there is no document or when every timeline is
    * empty.
    */
   @Override
   public CursorPosition cursorOf(ViewKit kt) {
      Project project = kt.document();
      if (project != null) {
         for (Track track : (List<Track>)project.view().tracks().all()) {
            ClipTimeline timeline = track.item().timeline();
            if (timeline.size() > 0) {
               return CursorAtItem.of(timeline.first());
            }
         }
      }

      return null;
   }

   /**
    * Groups go through removeGroup; any other item is cast to ClipNode, so a non-clip item throws
    * ClassCastException.
    */
   @Override
   public void clearItem(TimedItem item) {
      if (item instanceof ClipGroup) {
         ItemRemover.removeGroup((ClipGroup)item);
      } else {
         ItemRemover.removeClip((ClipNode)item);
      }
   }

   @Override
   public boolean supportsCopy() {
      return true;
   }

   @Override
   public boolean supportsPaste(Collection<?> collection) {
      return true;
   }

   /**
    * The first clip serves as the anchor of the move, and a null completion means nothing is
    * notified afterwards. Once a project is found the list must be non-empty, because getFirst
    * throws NoSuchElementException otherwise. The edit argument is not used here.
    */
   @Override
   public void nudgeClips(EditSession edit, List<?> clips, double distance) {
      Project proj = this.documentFor(clips);
      if (proj != null) {
         ArrangerClipEditor.between(proj, clips, (TimedItem) clips.getFirst(), distance, null);
      }
   }

   @Override
   public boolean canGroup(Collection<?> collection) {
      return true;
   }

   /**
    * Differs from nudgeClips only in attaching a MoveCompletion built from this handler, the clips
    * and the edit session, which is the only use of edit.
    */
   @Override
   public void nudgeAsync(EditSession edit, List<?> clips, double nudgeValue) {
      Project project = this.documentFor(clips);
      if (project != null) {
         ArrangerClipEditor.between(project, clips, (TimedItem) clips.get(0), nudgeValue, new MoveCompletion(this, clips, edit));
      }
   }

   @Override
   public boolean supportsMove() {
      return true;
   }

   @Override
   public boolean canApplyTo(Collection<?> measure, ViewKit kit) {
      return true;
   }

   /**
    * The false flag is the only difference from moveRangeAsync, which passes true. The session
    * must be an UndoableSession for the cast and EventSink.of to work.
    */
   @Override
   public void moveRange(List<?> measure, double absolute, double anchoring, EditSession session) {
      Project proj = this.documentFor(measure);
      if (proj != null) {
         ArrangerClipEditor.moveRange(proj, measure, absolute, anchoring, false, EventSink.of((UndoableSession)session));
      }
   }

   @Override
   public boolean isKitSupported(Collection<?> measure, ViewKit kit) {
      return true;
   }

   @Override
   public void moveRangeAsync(List<?> measure, double absolute, double anchoring, EditSession session) {
      Project proj = this.documentFor(measure);
      if (proj != null) {
         ArrangerClipEditor.moveRange(proj, measure, absolute, anchoring, true, EventSink.of((UndoableSession)session));
      }
   }

   /**
    * Flat flattening drops groups rather than expanding them. The copy into an ArrayList gives the
    * operation a mutable list in place of the unmodifiable one from flattenClips.
    */
   public ClipBatchOperation createBatchOp(List<?> measure, TimedItem start, boolean isAbsolute, EventSink context) {
      Collection<?> flat = this.flattenClips(measure, false);
      return ClipBatchOperation.create(context, new ArrayList(flat), start, isAbsolute, this);
   }

   /**
    * Groups are not flattened here: the measure is copied as it is into a list and passed with the
    * offset to ArrangerClipEditor.moveClipsBy. Nothing happens when no project is found.
    */
   @Override
   protected void adjustClipBoundary(Collection<?> measure, double offset, EventSink context) {
      Project project = this.documentFor(measure);
      if (project != null) {
         ArrangerClipEditor.moveClipsBy(project, measure.stream().toList(), offset, context);
      }
   }

   @Override
   protected String getDisplayName() {
      return Localizer.get("action.adjust_clip_boundary.name");
   }

   /**
    * Like the other operation factories, this one trims only the direct ClipNode items of the
    * measure, copied into a mutable list.
    */
   @Override
   protected TimedOperation createTrimOperation(Collection<?> measure, double start, EventSink context) {
      ArrayList<?> flat = new ArrayList(this.flattenClips(measure, false));
      return new TrimOperation(flat, start, this, context);
   }

   public MoveOperation createItemMoveOperation(List<?> collection, TimedItem time, boolean absolute, EventSink context) {
      return MoveOperation.create(context, new ArrayList(this.flattenClips(collection, false)), time, this, absolute);
   }

   /**
    * Only direct ClipNode items are stretched; members of groups in the selection are not reached
    * by this flat flattening.
    */
   @Override
   protected StretchOperation createStretch(Collection<?> items, double target, double anchor, StretchAnchorMode op, EventSink context) {
      Collection<?> clips = this.flattenClips(items, false);
      return new StretchClipsOperation(clips, target, anchor, op, context, this);
   }

   /**
    * A selection containing groups goes to the base stretch. Otherwise the project is prepared,
    * the session edit begins, and an undo scope opens over the selection's tracks. If the scope
    * refuses to begin, the method returns without touching any clips. If it begins, each
    * automation track's clip lanes and automation lanes are transformed, the session bounds are
    * updated, and the scope is committed once.
    */
   @Override
   public void stretchClips(Collection<?> items, double target, double anchor, StretchAnchorMode mode, EventSink context) {
      // Both assertions only document the preconditions, a non-empty selection supported by the
      // kit; they are not checked when assertions are disabled.
      assert Assertions6.verify(!items.isEmpty());

      assert Assertions6.verify(this.isKitSupported(items, context));

      SelectionAnalysis analysis = new SelectionAnalysis(items);
      if (analysis.hasGroups()) {
         super.stretchClips(items, target, anchor, mode, context);
      } else {
         Project project = this.documentFor(items);
         if (project != null) {
            // The project is prepared and the session edit begun before the undo scope opens, so
            // these happen even when begin refuses.
            project.prepareChange();
            UndoScope undoScope = new DefaultUndoScope(this);
            EditSession session = context.session();
            session.beginEdit();
            if (undoScope.begin(project, this.collectionTracks(items))) {
               ClipSelection selection = ClipSelection.of(items);
               LaneMap laneMap = selection.lanes();
               Iterator<?> trackIterator = laneMap.keys().iterator();

               // The loop body always ends in break, so it runs exactly once.
               while (true) {
                  while (trackIterator.hasNext()) {
                     AutomationTrack track = (AutomationTrack)trackIterator.next();
                     List<AutomationLaneEntry> laneEntries = laneMap.lanesOf(track);
                     List<AutomationLane> automationLanes = laneMap.automationLanesOf(track);

                     // At most one clip-lane entry per track is expected, although the loop below
                     // would handle more.
                     assert Assertions6.verify(laneEntries.size() <= 1);

                     for (AutomationLaneEntry entry : laneEntries) {
                        List<?> laneItems = analysis.itemsForLane(entry);
                        moveItems(entry.getLane(), laneItems, target, anchor, mode, context, null);
                     }

                     // Active lanes stretch each selected point span directly, from the last one
                     // in the list back to the first. Inactive lanes instead move the selection's
                     // items for that lane through its event map.
                     for (AutomationLane lane : automationLanes) {
                        if (lane.isActive(true)) {
                           List<?> pointRefs = selection.pointsFor(lane);

                           for (int i = pointRefs.size() - 1; i >= 0; i--) {
                              TimeSpan span = ((AutomationPointRef)pointRefs.get(i)).span();
                              applySpan(target, anchor, mode, lane, span);
                           }
                        } else {
                           List<?> laneItems = analysis.itemsForAutomation(lane);
                           moveItems(lane.getEventMap(), laneItems, target, anchor, mode, context, null);
                        }
                     }
                  }

                  // In absolute mode, the session length is scaled by the target factor and then
                  // quantized. For bounds 4 to 12 and a target of 0.5, the new end is newStart
                  // plus quantize(4). Any other mode resets the session instead.
                  if (mode == StretchAnchorMode.ABSOLUTE) {
                     double oldStart = session.startValue();
                     double oldEnd = session.endValue();
                     double newStart = FixedPoint20.lerp(oldStart, target, anchor);
                     double newEnd = newStart + FixedPoint20.quantize((oldEnd - oldStart) * target);
                     session.setStart(newStart);
                     session.setEnd(newEnd);
                  } else {
                     session.reset();
                  }

                  undoScope.commit();
                  break;
               }
            }
         }
      }
   }

   /**
    * Lanes without an event map are skipped. The span bounds and the caller's anchor and mode go
    * to AnchorResolver, which does the actual stretching.
    */
   private static void applySpan(double value, double anchor, StretchAnchorMode op, AutomationLane lane, TimeSpan span) {
      EventMap eventMap = lane.getEventMap();
      if (eventMap != null) {
         double spanStart = span.start();
         double spanEnd = span.end();
         double resolvedAnchor = EventIndex.isAbsolute(op) ? anchor : (op == StretchAnchorMode.RELATIVE_TO_START ? spanStart + anchor : spanEnd + anchor);
         AnchorResolver.instance().apply(lane, eventMap, spanStart, spanEnd, value, anchor, op, null);
      }
   }

   /**
    * documentFor(items) is dereferenced without a null check to reach the transport. The direction
    * flag chooses the mode: true means relative to start with anchor 0, and false means absolute
    * with anchor from, so from=16 gives ABSOLUTE anchored at 16. Each timeline's items move by
    * that rule. When the selection does not span mixed tracks, the active automation lanes of that
    * timeline's track get the same transform over from to to.
    */
   @Override
   public void adjustRange(Collection<?> items, double magnitude, boolean direction, double from, double to, EventSink context) {
      Transport transport = this.documentFor(items).view().getOwner();
      Collection<?> clips = this.flattenClips(items, true);
      SelectionAnalysis analysis = new SelectionAnalysis(clips);

      // groupByKey receives the unflattened items, while the mixed-track analysis uses the
      // recursively flattened clips.
      for (Map.Entry entry : (Set<Map.Entry>)this.groupByKey(items).entrySet()) {
         ClipTimeline timeline = (ClipTimeline)entry.getKey();
         List<?> timelineItems = (List<?>)entry.getValue();
         StretchAnchorMode op = direction ? StretchAnchorMode.RELATIVE_TO_START : StretchAnchorMode.ABSOLUTE;
         double anchor = op == StretchAnchorMode.ABSOLUTE ? from : 0.0;
         timeline.moveItems(timelineItems, magnitude, anchor, op, true, transport);
         if (!analysis.hasMixedTracks()) {
            timeline.track().automationLanes().lanes().forEach(lane -> {
               if (lane.isActive(true)) {
                  EventMap eventMap = lane.getEventMap();
                  if (eventMap != null) {
                     AnchorResolver.instance().applyInContext(lane, null, eventMap, from, to, magnitude, anchor, op, context, null);
                  }
               }
            });
         }
      }
   }

   /**
    * Adds nothing; the call is forwarded unchanged to the base implementation.
    */
   @Override
   protected void adjustRangeWith(Collection<?> items, double from, double to, boolean relative, EventSink context) {
      super.adjustRangeWith(items, from, to, relative, context);
   }

   @Override
   public boolean isArranger() {
      return true;
   }

   /**
    * Only clip nodes and clip groups are accepted; time ranges are accepted only if they are also
    * clip nodes.
    */
   @Override
   public boolean acceptsItem(MetadataHolder item) {
      return item instanceof ClipNode || item instanceof ClipGroup;
   }

   @Override
   public String getKind() {
      return "arranger_clip";
   }

   @Override
   public boolean supportsResize() {
      return true;
   }

   /**
    * A representative group resolves to whichever of its own selection item and its first member's
    * selection item ends later. A looped launcher clip resolves to the later-ending of its start
    * item and its selection item. Everything else goes to the base resolveStart.
    */
   public TimedItem resolveStartItem(TimedItem item, EventSink context) {
      if (item instanceof ClipGroup && ((ClipGroup)item).isRepresentative()) {
         ClipGroup group = (ClipGroup)item;
         MidiClip first = group.getFirstMember();
         return later((TimedItem) group.getSelection(), (TimedItem)first.getSelection());
      } else if (item instanceof LauncherClip && ((LauncherClip)item).isLooped()) {
         LauncherClip clip = (LauncherClip)item;
         return later(clip.getStartItem(), (TimedItem)clip.getSelection());
      } else {
         return (TimedItem)super.resolveStart(item, context);
      }
   }

   /**
    * Mirrors resolveStartItem but picks the earlier-starting candidate: the owner items for a
    * representative group, or the end item and owner item for a looped launcher clip.
    */
   public TimedItem resolveEndItem(TimedItem item, EventSink context) {
      if (item instanceof ClipGroup && ((ClipGroup)item).isRepresentative()) {
         ClipGroup group = (ClipGroup)item;
         MidiClip first = group.getFirstMember();
         return earlier((TimedItem) group.getOwnerItem(), (TimedItem) first.getOwnerItem());
      } else if (item instanceof LauncherClip && ((LauncherClip)item).isLooped()) {
         LauncherClip clip = (LauncherClip)item;
         return earlier(clip.getEndItem(), (TimedItem)clip.getOwnerItem());
      } else {
         return (TimedItem)super.resolveEnd(item, context);
      }
   }

   /**
    * The candidates are the last item of the group's lane source and the last item of the first
    * member's content source; the one that ends later wins.
    */
   public TimedItem resolveNextItem(TimedItem item, EventSink context) {
      if (item instanceof ClipGroup && ((ClipGroup)item).isRepresentative()) {
         ClipGroup group = (ClipGroup)item;
         MidiClip first = group.getFirstMember();
         return later((TimedItem) group.getLaneSource().last(), (TimedItem)first.getContentSource().last());
      } else if (item instanceof LauncherClip && ((LauncherClip)item).isLooped()) {
         LauncherClip clip = (LauncherClip)item;
         // For a looped launcher clip, the lane is found through the launcher track's current
         // timeline entry for this clip before its last item is compared with the clip's own
         // content source.
         return later((TimedItem) clip.getLauncherTrack().getTimeline().current().laneFor(clip).getLaneSource().last(), (TimedItem)clip.getContentSource().last());
      } else {
         return (TimedItem)super.resolveNext(item, context);
      }
   }

   /**
    * The counterpart of resolveNextItem: it takes the first items of the lane and content sources
    * and keeps the earlier-starting one.
    */
   public TimedItem resolvePrevItem(TimedItem item, EventSink context) {
      if (item instanceof ClipGroup && ((ClipGroup)item).isRepresentative()) {
         ClipGroup group = (ClipGroup)item;
         MidiClip first = group.getFirstMember();
         return earlier((TimedItem) group.getLaneSource().first(), (TimedItem)first.getContentSource().first());
      } else if (item instanceof LauncherClip && ((LauncherClip)item).isLooped()) {
         LauncherClip clip = (LauncherClip)item;
         return earlier((TimedItem) clip.getLauncherTrack().getTimeline().current().laneFor(clip).getLaneSource().first(), (TimedItem)clip.getContentSource().first());
      } else {
         return (TimedItem)super.resolvePrev(item, context);
      }
   }

   /**
    * Null-tolerant, so a single non-null candidate is returned as it is. The comparison is strict,
    * so equal starts such as 4 and 4 return the second argument.
    */
   private static TimedItem earlier(TimedItem first, TimedItem second) {
      if (first == null && second == null) {
         return null;
      } else if (first == null) {
         return second;
      } else if (second == null) {
         return first;
      } else {
         return first.getStart() < second.getStart() ? first : second;
      }
   }

   /**
    * Compares ends, not starts. With equal ends, for example 8 and 8, the second argument is
    * returned.
    */
   private static TimedItem later(TimedItem first, TimedItem second) {
      if (first == null && second == null) {
         return null;
      } else if (first == null) {
         return second;
      } else if (second == null) {
         return first;
      } else {
         return first.getEnd() > second.getEnd() ? first : second;
      }
   }

   /**
    * Resolves both cursors to a start, an end and a lane slot. It gives up if an item cursor has
    * no item, if a slot is missing, or if a slot or its track is not in the ordered lists. It then
    * adds every item overlapping the union of both time windows, on every lane between the two
    * cursors. With tracks [T0, T1, T2], a from cursor on T0 lane 2 of 4 at 8 with length 4, and a
    * to cursor on T2 lane 1 at 2 with length 2, it scans 2 to 12 on T0 lanes 2 to 3, all of T1,
    * and T2 lanes 0 to 1.
    */
   @Override
   public void collectBetweenCursors(ViewKit kit, CursorPosition from, CursorPosition to, Collection result) {
      List<Track> tracks = kit.document().tracksList(true);
      double fromStart;
      double fromEnd;
      TrackSlot fromSlot;
      // An item cursor takes its window from the item's start and length; a timeline cursor uses
      // its own position and length. Any other cursor kind throws IllegalStateException.
      if (from instanceof CursorAtItem) {
         TimedItem fromItem = (TimedItem)((CursorAtItem)from).getItem();
         if (fromItem == null) {
            return;
         }

         fromStart = fromItem.getStart();
         fromEnd = fromStart + fromItem.getLength();
         fromSlot = fromItem.getSlot();
      } else {
         if (!(from instanceof CursorInTimeline)) {
            throw new IllegalStateException("Unknown cursor position " + from.getKind().getName());
         }

         CursorInTimeline fromCursor = (CursorInTimeline)from;
         fromStart = fromCursor.getPosition();
         fromEnd = fromStart + fromCursor.getLength();
         fromSlot = fromCursor.getItem();
      }

      assert Assertions6.check(fromSlot != null);

      // When assertions are disabled, a missing from slot ends the method quietly instead of
      // failing on getTrack below.
      if (fromSlot == null) {
         return;
      }

      Track fromTrack = fromSlot.getTrack();
      List<TrackSlot> fromLanes = fromTrack.lanesOrdered(true, true, true, true);
      // Lane and track positions come from the same ordered lists used later for iteration, so an
      // index of -1 means the slot cannot be located and nothing is collected.
      int fromLaneIndex = fromLanes.indexOf(fromSlot);
      if (fromLaneIndex == -1) {
         return;
      }

      int fromTrackIndex = tracks.indexOf(fromTrack);
      if (fromTrackIndex == -1) {
         return;
      }

      double toStart;
      double toEnd;
      TrackSlot toSlot;
      if (to instanceof CursorAtItem) {
         TimedItem toItem = (TimedItem)((CursorAtItem)to).getItem();
         if (toItem == null) {
            return;
         }

         toStart = toItem.getStart();
         toEnd = toStart + toItem.getLength();
         toSlot = toItem.getSlot();
      } else {
         if (!(to instanceof CursorInTimeline)) {
            throw new IllegalStateException("Unknown cursor position " + to.getKind().getName());
         }

         CursorInTimeline toCursor = (CursorInTimeline)to;
         toStart = toCursor.getPosition();
         toEnd = toStart + toCursor.getLength();
         toSlot = toCursor.getItem();
      }

      assert Assertions6.check(toSlot != null);

      Track toTrack = toSlot.getTrack();
      List<TrackSlot> toLanes = toTrack.lanesOrdered(true, true, true, true);
      int toLaneIndex = toLanes.indexOf(toSlot);
      if (toLaneIndex == -1) {
         return;
      }

      int toTrackIndex = tracks.indexOf(toTrack);
      if (toTrackIndex == -1) {
         return;
      }

      // The upper track in list order is widened to its parent when it has one, and a launcher
      // track at the lower end is replaced by its parent track. Either lookup can give -1, which
      // stops the collection at the check below.
      int firstTrackIndex;
      int lastTrackIndex;
      if (fromTrackIndex <= toTrackIndex) {
         if (fromTrack.hasParent()) {
            firstTrackIndex = tracks.indexOf(fromTrack.parent());
         } else {
            firstTrackIndex = fromTrackIndex;
         }

         if (toTrack instanceof LauncherTrack) {
            LauncherTrack launcherTrack = (LauncherTrack)toTrack;
            lastTrackIndex = tracks.indexOf(launcherTrack.getParentTrack());
         } else {
            lastTrackIndex = toTrackIndex;
         }
      } else {
         if (toTrack.hasParent()) {
            firstTrackIndex = tracks.indexOf(toTrack.parent());
         } else {
            firstTrackIndex = toTrackIndex;
         }

         if (fromTrack instanceof LauncherTrack) {
            LauncherTrack launcherTrack = (LauncherTrack)fromTrack;
            lastTrackIndex = tracks.indexOf(launcherTrack.getParentTrack());
         } else {
            lastTrackIndex = fromTrackIndex;
         }
      }

      if (firstTrackIndex != -1 && lastTrackIndex != -1) {
         // The time window is the union of both cursors' windows, whichever cursor comes first on
         // screen.
         double rangeStart = Math.min(fromStart, toStart);
         double rangeEnd = Math.max(fromEnd, toEnd);

         for (int trackIndex = firstTrackIndex; trackIndex <= lastTrackIndex; trackIndex++) {
            Track track = tracks.get(trackIndex);
            List<TrackSlot> lanes;
            int firstLane;
            int lastLane;
            // The from track scans from the from lane to its last lane, or only between the two
            // lanes when both cursors share a track. The to track scans from lane 0 to the to
            // lane, and tracks in between scan all their lanes.
            if (trackIndex == fromTrackIndex) {
               lanes = fromLanes;
               if (trackIndex == toTrackIndex) {
                  firstLane = Math.min(fromLaneIndex, toLaneIndex);
                  lastLane = Math.max(fromLaneIndex, toLaneIndex);
               } else {
                  firstLane = fromLaneIndex;
                  lastLane = lanes.size() - 1;
               }
            } else {
               firstLane = 0;
               if (trackIndex == toTrackIndex) {
                  lanes = toLanes;
                  lastLane = toLaneIndex;
               } else {
                  lanes = track.lanesOrdered(true, true, true, true);
                  lastLane = lanes.size() - 1;
               }
            }

            for (int laneIndex = firstLane; laneIndex <= lastLane; laneIndex++) {
               ClipTimeline timeline = ((TrackSlot)lanes.get(laneIndex)).timeline();

               for (TimedItem item : (List<TimedItem>)timeline.itemsBetween(rangeStart, rangeEnd)) {
                  // As elsewhere, a representative group is collected as its first member.
                  if (item instanceof ClipGroup && ((ClipGroup)item).isRepresentative()) {
                     ClipGroup group = (ClipGroup)item;
                     result.add(group.getFirstMember());
                  } else {
                     result.add(item);
                  }
               }
            }
         }
      }
   }

   /**
    * Item cursors go to the base class. For a timeline cursor, the item at the index that indexAt
    * gives for the cursor time is returned as an item cursor. It returns null when that index is
    * past the last item. The extend and wrap flags are ignored on this path.
    */
   @Override
   public CursorPosition nextCursor(ViewKit kit, CursorPosition position, boolean extend, boolean wrap) {
      if (position instanceof CursorAtItem) {
         return super.nextCursor(kit, position, extend, wrap);
      } else if (position instanceof CursorInTimeline) {
         CursorInTimeline cursor = (CursorInTimeline)position;
         TrackSlot slot = cursor.getItem();
         double time = cursor.getPosition();
         ClipTimeline timeline = slot.timeline();
         int index = timeline.indexAt(time);
         if (index < timeline.size()) {
            TimedItem item = timeline.itemAt(index);
            if (item instanceof ClipGroup && ((ClipGroup)item).isRepresentative()) {
               return CursorAtItem.of(((ClipGroup)item).getFirstMember());
            } else {
               return CursorAtItem.of(item);
            }
         } else {
            return null;
         }
      } else {
         throw new IllegalStateException("Unknown cursor position " + position.getKind().getName());
      }
   }

   /**
    * Uses the item just before indexAt's index, so a cursor at or before the first item, index 0,
    * gives null. Unknown cursor kinds throw.
    */
   @Override
   public CursorPosition prevCursor(ViewKit kit, CursorPosition position, boolean extend, boolean wrap) {
      if (position instanceof CursorAtItem) {
         return super.prevCursor(kit, position, extend, wrap);
      } else if (position instanceof CursorInTimeline) {
         CursorInTimeline cursor = (CursorInTimeline)position;
         TrackSlot slot = cursor.getItem();
         double time = cursor.getPosition();
         ClipTimeline timeline = slot.timeline();
         int index = timeline.indexAt(time);
         if (index > 0) {
            TimedItem item = timeline.itemAt(index - 1);
            if (item instanceof ClipGroup && ((ClipGroup)item).isRepresentative()) {
               return CursorAtItem.of(((ClipGroup)item).getFirstMember());
            } else {
               return CursorAtItem.of(item);
            }
         } else {
            return null;
         }
      } else {
         throw new IllegalStateException("Unknown cursor position " + position.getKind().getName());
      }
   }

   /**
    * Keeps the cursor's time window and moves it to the next slot found by SlotNavigator.next.
    * That slot is then resolved through cursorAt to the first overlapping item, or to an empty
    * timeline cursor. It returns null when there is no next slot or when an item cursor has no
    * item.
    */
   @Override
   public CursorPosition expandCursor(SelectionContext context, CursorPosition position) {
      double start;
      double length;
      TrackSlot slot;
      if (position instanceof CursorAtItem) {
         TimedItem item = (TimedItem)((CursorAtItem)position).getItem();
         if (item == null) {
            return null;
         }

         start = item.getStart();
         length = item.getLength();
         slot = item.getSlot();
      } else {
         if (!(position instanceof CursorInTimeline)) {
            throw new IllegalStateException("Unknown cursor position " + position.getKind().getName());
         }

         CursorInTimeline cursor = (CursorInTimeline)position;
         start = cursor.getPosition();
         length = cursor.getLength();
         slot = cursor.getItem();
      }

      assert Assertions6.check(slot != null);

      // The third navigation argument is the negation of the transport's looping flag, so the
      // navigation varies with whether the transport loops.
      TrackSlot target = SlotNavigator.next(slot, false, !slot.getProject().view().getOwner().isLooping(), true);
      if (target != null) {
         return this.cursorAt(target, start, length);
      } else {
         return null;
      }
   }

   /**
    * On an empty timeline, a timeline cursor is returned unchanged rather than null. Item cursors
    * use the base behaviour.
    */
   @Override
   public CursorPosition firstCursor(ViewKit kit, CursorPosition position) {
      if (position instanceof CursorInTimeline) {
         CursorInTimeline cursor = (CursorInTimeline)position;
         ClipTimeline timeline = cursor.getItem().timeline();
         if (timeline.size() > 0) {
            TimedItem item = timeline.itemAt(0);
            if (item instanceof ClipGroup && ((ClipGroup)item).isRepresentative()) {
               return CursorAtItem.of(((ClipGroup)item).getFirstMember());
            } else {
               return CursorAtItem.of(item);
            }
         } else {
            return position;
         }
      } else {
         return super.firstCursor(kit, position);
      }
   }

   /**
    * Like firstCursor but for the item at size minus 1; an empty timeline returns the position
    * unchanged.
    */
   @Override
   public CursorPosition lastCursor(ViewKit kit, CursorPosition position, boolean extend) {
      if (position instanceof CursorInTimeline) {
         CursorInTimeline cursor = (CursorInTimeline)position;
         ClipTimeline timeline = cursor.getItem().timeline();
         int size = timeline.size();
         if (size > 0) {
            TimedItem item = timeline.itemAt(size - 1);
            if (item instanceof ClipGroup && ((ClipGroup)item).isRepresentative()) {
               return CursorAtItem.of(((ClipGroup)item).getFirstMember());
            } else {
               return CursorAtItem.of(item);
            }
         } else {
            return position;
         }
      } else {
         return super.lastCursor(kit, position, extend);
      }
   }

   /**
    * An item overlapping the window becomes an item cursor, with a representative group replaced
    * by its first member. When nothing overlaps, the result is a timeline cursor with the same
    * slot and window.
    */
   private CursorPosition cursorAt(TrackSlot slot, double position, double duration) {
      TimedItem item = this.clipAt(slot, position, duration);
      if (item != null) {
         return item instanceof ClipGroup && ((ClipGroup)item).isRepresentative() ? CursorAtItem.of(((ClipGroup)item).getFirstMember()) : CursorAtItem.of(item);
      } else {
         return CursorInTimeline.at(slot, position, duration);
      }
   }

   /**
    * Returns the first item that itemsBetween reports for the window from position to position
    * plus duration; position 4 with duration 1 queries 4 to 5. It returns null when nothing is
    * there.
    */
   private TimedItem clipAt(TrackSlot slot, double position, double duration) {
      List<TimedItem> items = slot.timeline().itemsBetween(position, position + duration);
      return items.isEmpty() ? null : items.get(0);
   }

   /**
    * The mirror of expandCursor: the same window is moved to the previous slot from
    * SlotNavigator.previous, with the same looping-dependent flag.
    */
   @Override
   public CursorPosition shrinkCursor(SelectionContext context, CursorPosition position) {
      double start;
      double length;
      TrackSlot slot;
      if (position instanceof CursorAtItem) {
         TimedItem item = (TimedItem)((CursorAtItem)position).getItem();
         if (item == null) {
            return null;
         }

         start = item.getStart();
         length = item.getLength();
         slot = item.getSlot();
      } else {
         if (!(position instanceof CursorInTimeline)) {
            throw new IllegalStateException("Unknown cursor position " + position.getKind().getName());
         }

         CursorInTimeline cursor = (CursorInTimeline)position;
         start = cursor.getPosition();
         length = cursor.getLength();
         slot = cursor.getItem();
      }

      assert Assertions6.check(slot != null);

      TrackSlot target = SlotNavigator.previous(slot, false, !slot.getProject().view().getOwner().isLooping(), true);
      if (target != null) {
         return this.cursorAt(target, start, length);
      } else {
         return null;
      }
   }

   /**
    * The launcher track from launcherTrackOf is dereferenced without a null check. The cursor
    * lands in a window from 0 to 1 on the slot returned by slotAt(true, false) of the first slot
    * track. firstSlot has the same body.
    */
   @Override
   public CursorPosition firstOnTrack(SelectionContext ctx, CursorPosition pos) {
      LauncherTrack lt = this.launcherTrackOf(ctx);
      Track tTrack = lt.firstSlotTrack();
      if (tTrack != null) {
         TrackSlot s = tTrack.slotAt(true, false);
         return s != null ? this.cursorAt(s, 0.0, 1.0) : null;
      } else {
         return null;
      }
   }

   /**
    * Places a one-unit window at EventIndex.END_POSITION on the end slot of the last slot track.
    * lastSlot has the same body.
    */
   @Override
   public CursorPosition lastOnTrack(SelectionContext ctx, CursorPosition pos) {
      LauncherTrack lt = this.launcherTrackOf(ctx);
      Track tTrack = lt.lastSlotTrack();
      if (tTrack != null) {
         TrackSlot s = tTrack.endSlot(true, false);
         return s != null ? this.cursorAt(s, EventIndex.END_POSITION, 1.0) : null;
      } else {
         return null;
      }
   }

   @Override
   public CursorPosition firstSlot(SelectionContext ctx, CursorPosition pos) {
      LauncherTrack lt = this.launcherTrackOf(ctx);
      Track tTrack = lt.firstSlotTrack();
      if (tTrack != null) {
         TrackSlot s = tTrack.slotAt(true, false);
         return s != null ? this.cursorAt(s, 0.0, 1.0) : null;
      } else {
         return null;
      }
   }

   @Override
   public CursorPosition lastSlot(SelectionContext ctx, CursorPosition pos) {
      LauncherTrack lt = this.launcherTrackOf(ctx);
      Track tTrack = lt.lastSlotTrack();
      if (tTrack != null) {
         TrackSlot s = tTrack.endSlot(true, false);
         return s != null ? this.cursorAt(s, EventIndex.END_POSITION, 1.0) : null;
      } else {
         return null;
      }
   }

   /**
    * Every track-level cursor method obtains its launcher track here, so a subclass can override
    * this to change all of them at once.
    */
   protected LauncherTrack launcherTrackOf(SelectionContext ctx) {
      return ctx.document().view().tracks();
   }

   @Override
   protected int getMaxSelectionSize() {
      return 22;
   }

   @Override
   protected void describe(PropertyContext ctx, PropertyList propertyList) {
      super.describe(ctx, propertyList);
      this.describeProperty(1546, ctx, propertyList);
   }

   /**
    * Nothing happens when the collection has no project; otherwise ArrangerClipEditor performs the
    * cut.
    */
   @Override
   public void cutClips(Collection<?> collection, EventSink context) {
      Project doc = this.documentFor(collection);
      if (doc != null) {
         ArrangerClipEditor.cutClips(doc, collection, context);
      }
   }

   /**
    * Returns false when there is no project, or when the project is not editable and the selection
    * has automation. Otherwise it returns true if the selection has automation, groups or
    * unmatched items. An editable project with only matched plain clips therefore gives false. Any
    * exception thrown while analysing is turned into false.
    */
   @Override
   public boolean canRemove(Collection<?> collection) {
      Project doc = this.documentFor(collection);
      if (doc == null) {
         return false;
      } else {
         try {
            SelectionAnalysis an = new SelectionAnalysis(collection);
            if (!doc.isEditable() && an.hasAutomation()) {
               return false;
            } else {
               return an.hasAutomation() || an.hasGroups() || !an.unmatched().isEmpty();
            }
         } catch (Exception e) {
            return false;
         }
      }
   }

   /**
    * If the selection contains groups, every measure entry is cast to TimeRange and detached
    * inside a single undoable action, so a non-range entry throws ClassCastException there.
    * Without groups, removal is delegated to ArrangerClipEditor only when the project is editable;
    * otherwise nothing is done.
    */
   @Override
   public void removeSelected(List<?> measure, SelectionContext context, RemovalListener listener) {
      Project project = this.documentFor(measure);
      if (project != null) {
         SelectionAnalysis analysis = new SelectionAnalysis(measure);
         if (analysis.hasGroups()) {
            project.runWithUndo(this.createUndoLabel(measure, UndoMode.DEFAULT), (Runnable) () -> {
               for (Object range : measure) {
                  this.detachClip((TimeRange)range);
               }
            });
         } else if (project.isEditable()) {
            ArrangerClipEditor.applyToContext(project, measure, context, listener);
         }
      }
   }

   /**
    * The clip segment is read before the clip is inserted into its owning event map. The locked
    * part of the map then inserts that segment into the map's target. The owner must be an
    * EventMap and the clip an InsertEvent for the casts to hold.
    */
   protected void detachClip(TimeRange clip) {
      ClipSegment segment = clip.getClipSegment();
      EventMap map = (EventMap)clip.getOwner();
      map.insert((InsertEvent)clip, true);
      map.getLocked().insertInto(segment, map.getTarget());
   }

   /**
    * MIDI clips become channel-strip holders, and time ranges are skipped. Every other item is
    * expected to be a group and becomes a TrackRangeClip built from its launcher track's id and
    * its bounds. A selection of only time ranges yields null, not an empty clipboard item.
    */
   @Override
   public ClipboardItem createClipboard(List<?> items, ClipboardBuilder builder, EventSink context) {
      ArrayList entries = new ArrayList(items.size());

      for (TimedItem item : (List<TimedItem>)items) {
         if (item instanceof MidiClip) {
            MidiClip midiClip = (MidiClip)item;
            entries.add(new ChannelStripModelHolder(midiClip, context));
         } else if (!(item instanceof TimeRange)) {
            assert Assertions6.check(item instanceof ClipGroup);

            ClipGroup group = (ClipGroup)item;
            LauncherTrack track = group.getLauncherTrack();
            entries.add(new TrackRangeClip(track.getTrackId(), group.getStart(), group.getEnd(), context));
         }
      }

      return !entries.isEmpty() ? ClipboardItem.create(entries, builder) : null;
   }

   @Override
   public void splitSelected(List<?> measure, EventSink context) {
      Project doc = this.documentFor(measure);
      if (doc != null) {
         ArrangerClipEditor.splitClips(doc, measure, context);
      }
   }

   public boolean canSplitClips() {
      return true;
   }

   /**
    * An empty selection is refused. Otherwise every recursively flattened leaf must be a
    * LauncherClip, so one other clip anywhere, even inside a group, blocks splitting.
    */
   @Override
   public boolean canSplitSelection(Collection<?> collection) {
      if (!this.canSplitClips()) {
         return false;
      } else if (collection.isEmpty()) {
         return false;
      } else {
         for (Object clip : this.flattenClips(collection, true)) {
            if (!(clip instanceof LauncherClip)) {
               return false;
            }
         }

         return true;
      }
   }

   @Override
   public boolean canMoveClips() {
      return true;
   }

   /**
    * Same pattern as canSplitSelection, except that every flattened leaf must be an AudioClip.
    */
   @Override
   public boolean canMoveClipsOf(Collection<?> collection) {
      if (!this.canMoveClips()) {
         return false;
      } else if (collection.isEmpty()) {
         return false;
      } else {
         for (Object clip : this.flattenClips(collection, true)) {
            if (!(clip instanceof AudioClip)) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * MIDI clips get a channel-strip model. Anything else is cast to ClipGroup and located by its
    * launcher track's parent track and its start and end.
    */
   @Override
   protected ItemModel createLocator(TimedItem item) {
      if (item instanceof MidiClip) {
         return new ChannelStripModel((MidiClip)item);
      } else {
         ClipGroup group = (ClipGroup)item;
         return new ClipLocator(group.getLauncherTrack().getParentTrack(), group.getStart(), group.getEnd());
      }
   }

   @Override
   public boolean supportsFades() {
      return true;
   }

   @Override
   public boolean isLoopEnabled() {
      return false;
   }

   /**
    * Groups are expanded recursively and only ContentClip instances are kept.
    */
   @Override
   protected Collection<?> clipsOfType(List<?> measure) {
      Collection clips = this.flattenClips(measure, true);
      return CollectionUtils.filterByClass(clips, ContentClip.class);
   }

   @Override
   public boolean canMergeClips() {
      return true;
   }

   @Override
   public boolean canMergeWith(Collection<?> selection, ViewKit proxies) {
      return this.canMergeClips();
   }

   /**
    * The anchor is used as the target clip when it converts to a ClipNode. Otherwise, for example
    * when it is a group, the first flattened clip is used instead. The applier gets a mutable copy
    * of the clips, then the editor's wrap flag is set and editing is switched off. An empty
    * flattened selection leaves the editor untouched.
    */
   public void applyAutomationTo(List<?> items, TimedItem anchor, SelectionContext context, Consumer consumer, boolean wrap) {
      Project project = this.documentFor(items);
      if (project != null) {
         AutomationEditor editor = project.view().getAutomationEditor();
         AutomationApplier applier = editor.applier();
         Collection<?> clips = this.flattenClips(items, true);
         if (!clips.isEmpty()) {
            ClipNode target = this.toClipNode(anchor, context);
            if (target == null) {
               target = (ClipNode) clips.iterator().next();
            }

            applier.apply(new ArrayList(clips), target, consumer);
            editor.setWrap(true, wrap);
            editor.setEditing(false);
         }
      }
   }

   @Override
   public boolean canDuplicateClips() {
      return true;
   }

   /**
    * Every item must convert to a ClipNode that has an owner and reports isDuplicable. An empty
    * list passes the loop and returns true.
    */
   @Override
   public boolean canDuplicateAll(List<?> items, SelectionContext context) {
      for (TimedItem item : (List<TimedItem>)items) {
         ClipNode clip = this.toClipNode(item, context);
         if (clip == null || clip.getOwner() == null) {
            return false;
         }

         if (!clip.isDuplicable()) {
            return false;
         }
      }

      return true;
   }

   /**
    * Flattening happens before the undoable action, so the action works on that fixed list. Only
    * TimeRange leaves are cleared; other clips in the selection are left in place within the
    * REMOVE transaction.
    */
   @Override
   public void removeClipsWithUndo(List<?> clips, SelectionContext ctx) {
      Project doc = this.documentFor(clips);
      if (doc != null) {
         doc.prepareChange();
         UndoTransaction transaction = this.createTransaction(clips, UndoKind.REMOVE);
         Collection<?> flat = this.flattenClips(clips, true);
         doc.runWithUndo(transaction, () -> {
            for (Object item : flat) {
               ClipNode clip = (ClipNode)item;
               if (clip instanceof TimeRange) {
                  TimeRange range = (TimeRange)clip;
                  clearRange(range);
               }
            }
         });
      }
   }

   /**
    * Trims the owning event map over exactly the range's start to end. A null owner is skipped
    * when assertions are disabled.
    */
   public static void clearRange(TimeRange range) {
      EventMap map = (EventMap)range.getOwner();
      assert Assertions6.verify(map != null);

      if (map != null) {
         map.trim(range.getStart(), range.getEnd());
      }
   }

   @Override
   public boolean canDelete() {
      return true;
   }

   /**
    * Any time range in the selection blocks deletion, and an empty selection also returns false.
    */
   @Override
   public boolean canDeleteSelection(List<?> measure, SelectionContext context) {
      for (TimedItem item : (List<TimedItem>)measure) {
         if (item instanceof TimeRange) {
            return false;
         }
      }

      return !measure.isEmpty();
   }

   /**
    * Every non-range leaf is cast to MidiClip, and every automation lane of its lane owner wraps
    * it. Unlike dispatchInsert, this does not filter lanes by isActive. All of it runs as one
    * undoable action.
    */
   @Override
   public void wrapRelatedAutomation(List<?> clips, SelectionContext ctx) {
      Project doc = this.documentFor(clips);
      if (doc != null) {
         doc.prepareChange();
         UndoSpec spec = new UndoSpec(true, Localizer.defaultCategory(), "wrap_related_automation");
         Collection<?> flat = this.flattenClips(clips, true);
         doc.runWithUndo(spec, () -> {
            for (Object item : flat) {
               ClipNode clip = (ClipNode)item;
               if (!(clip instanceof TimeRange)) {
                  MidiClip midiClip = (MidiClip)clip;

                  for (AutomationLaneHandle lane : (List<AutomationLaneHandle>)midiClip.getLaneOwner().automationSection().lanes()) {
                     lane.getEventMap().wrap(midiClip);
                  }
               }
            }
         });
      }
   }

   @Override
   public boolean canConvertToNotes() {
      return true;
   }

   /**
    * Any non-launcher item gives false. An empty collection passes the loop and returns the
    * conversion flag, which is true.
    */
   @Override
   public boolean allLauncherClips(Collection<?> collection) {
      for (Object item : collection) {
         if (!(item instanceof LauncherClip)) {
            return false;
         }
      }

      return this.canConvertToNotes();
   }

   /**
    * Inside one undo scope, each launcher clip is run through PitchEventConverter. A converted
    * clip takes the source clip's start and end and is added to the source's container contents.
    * The source clip is not removed here, and clips whose conversion yields nothing are skipped
    * silently. An empty selection, a missing project or view, or a refused scope means nothing is
    * converted.
    */
   @Override
   public void convertAudioClipsToNotes(Collection<?> items) {
      assert Assertions6.expect(this.canConvertToNotes());

      if (!items.isEmpty()) {
         Project project = this.documentFor(items);
         if (project != null) {
            assert Assertions6.expect(this.allLauncherClips(items));

            ProjectView view = project.view();
            if (view != null) {
               ConversionSettings settings = view.conversionSettings();
               UndoScope undoScope = new ConvertAudioUndoScope(this);
               if (undoScope.begin(project, "Convert Audio Clip to Notes")) {
                  for (TimedItem item : (Collection<TimedItem>)items) {
                     if (item instanceof LauncherClip) {
                        LauncherClip clip = (LauncherClip)item;
                        Optional<AudioClip> converted = PitchEventConverter.convertClipToNotes(clip, settings);
                        if (converted.isPresent()) {
                           AudioClip noteClip = converted.get();
                           ClipContainer container = clip.getContainer().contents();
                           double start = clip.getStart();
                           double end = clip.getEnd();
                           noteClip.setStart(start);
                           noteClip.setEnd(end);
                           container.add((ClipItem)noteClip);
                        }
                     }
                  }

                  undoScope.commit();
               }
            }
         }
      }
   }

   /**
    * Writes the value straight to the holder, with no clamping or undo at this level.
    */
   @Override
   public void setValue(ValueHolder holder, double value) {
      holder.setValue(value);
   }

   /**
    * True only for a collection with exactly one item that is a MidiClip.
    */
   @Override
   public boolean isSingleNoteClip(Collection<?> items) {
      if (items.size() != 1) {
         return false;
      } else {
         TimedItem item = (TimedItem)items.iterator().next();
         return item instanceof MidiClip;
      }
   }

   /**
    * The single item must be a MidiClip, which the assertion only documents. It is wrapped with a
    * standalone sink built from the clip's velocity; any other size returns null.
    */
   @Override
   public SampleClip toSampleClip(Collection<?> items) {
      assert Assertions6.ensure(this.isSingleNoteClip(items));

      if (items.size() == 1) {
         MidiClip clip = (MidiClip)items.iterator().next();
         StandaloneEventSink sink = new StandaloneEventSink(clip.getVelocity());
         return new ChannelStripModelHolder(clip, sink);
      } else {
         return null;
      }
   }

   /**
    * Only the first item is consulted, and it must be a MidiClip. The rest of the collection does
    * not affect the result.
    */
   @Override
   public LauncherTrack trackOf(Collection<?> items) {
      if (items.isEmpty()) {
         return null;
      } else {
         MidiClip clip = (MidiClip)items.iterator().next();
         return clip.getLauncherTrack();
      }
   }

   /**
    * From here on, each override casts its MetadataHolder argument to TimedItem and forwards to
    * the matching typed method above. An item that is not a TimedItem throws ClassCastException at
    * the cast.
    */
   @Override
   public UndoOperation createMoveOperation(List items, MetadataHolder item, boolean absolute, EventSink context) {
      return this.createItemMoveOperation(items, (TimedItem)item, absolute, context);
   }

   @Override
   public AdjustableEventEditor createOp(List<?> collection, MetadataHolder item, boolean b, EventSink context) {
      return this.createBatchOp(collection, (TimedItem)item, b, context);
   }

   @Override
   public MetadataHolder resolveStart(MetadataHolder item, EventSink context) {
      return this.resolveStartItem((TimedItem)item, context);
   }

   @Override
   public MetadataHolder resolveEnd(MetadataHolder item, EventSink context) {
      return this.resolveEndItem((TimedItem)item, context);
   }

   @Override
   public MetadataHolder resolveNext(MetadataHolder item, EventSink context) {
      return this.resolveNextItem((TimedItem)item, context);
   }

   @Override
   public MetadataHolder resolvePrev(MetadataHolder item, EventSink context) {
      return this.resolvePrevItem((TimedItem)item, context);
   }

   @Override
   public MetadataHolder resolveInsertTarget(InsertEvent hd, MetadataHolder item) {
      return this.resolveInsertItem(hd, (TimedItem)item);
   }

   @Override
   public ClipNode asClipNode(MetadataHolder item, ViewKit kit) {
      return this.toClipNode((TimedItem)item, kit);
   }

   @Override
   public void applyAutomation(List<?> collection, MetadataHolder item, SelectionContext ctx, Consumer consumer, boolean b) {
      this.applyAutomationTo(collection, (TimedItem)item, ctx, consumer, b);
   }

   @Override
   public ClipKitCopy copyKitFrom(ViewKit kit, Project project) {
      return this.copyKit(kit, project);
   }

   @Override
   public MoveOperationBase moveOperation(List<?> collection, MetadataHolder item, double d, EventSink context) {
      return this.itemMoveOperation(collection, (TimedItem)item, d, context);
   }

   @Override
   public MoveOperationBase operationFor(SelectionContext ctx) {
      return this.selectionMoveOperation(ctx);
   }

   @Override
   public EmptyUndo undoFor(EventSink ctx) {
      return this.emptyResult(ctx);
   }

   @Override
   public void enumerateGroupInto(MetadataHolder item, DocumentObject result) {
      this.enumerateGroupItemInto((TimedItem)item, result);
   }

   @Override
   public void enumerateInto(MetadataHolder item, DocumentObject result) {
      this.enumerateItemInto((TimedItem)item, result);
   }

   /**
    * Returns the same KitCopy that copyKit produces, so describing and copying a kit yield
    * equivalent objects.
    */
   @Override
   public DocumentObject describeKit(ViewKit kit, Project project) {
      return this.copyKit(kit, project);
   }
}
