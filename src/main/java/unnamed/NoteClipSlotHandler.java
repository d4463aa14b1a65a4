/*
 * Singleton ClipEditBehavior that runs edits on collections of ClipSlot, deciding what to do from
 * the type of item each slot holds. Most operations go through filterItems to narrow the slots to
 * AudioClip or NoteClip items, then either delegate to the editor from ClipEditors.getEditor() or
 * build InputEvent sets and hand them to an ExpressionDescriptor. Overrides taking a
 * MetadataHolder cast it to ClipSlot and forward to the slot-specific methods, so the holder must
 * be a ClipSlot, which is what accepts tests. Conversion to notes needs a document sink, a
 * timeline and the user's confirmation before any slot is changed.
 */
package unnamed;

import com.drarovan.flt.document.core.master.ClipConfig;
import com.drarovan.flt.document.core.master.ClipRegion;
import com.drarovan.flt.document.core.master.Destination;
import com.drarovan.flt.document.core.master.MasterDocument;
import com.drarovan.flt.document.core.master.PitchEventConverter;
import com.drarovan.ramona.core.Confirmation;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.ParameterWriter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class NoteClipSlotHandler extends ClipEditBehavior  {

	/**
	 * Created eagerly when the class loads; getInstance always returns this same object.
	 */
	private static final NoteClipSlotHandler INSTANCE = new NoteClipSlotHandler();
	
	public static NoteClipSlotHandler getInstance() {
		return INSTANCE;
	}
	
	@Override
	protected void configure(ParameterWriter writer, ClipConfig config) {
		// The parent configuration runs first, and the flag values are then passed unchanged to
		// setFlags for this config.
		super.configure(writer, config);
		writer.setFlags(
			config, 3641,
			3021);
	}

	@Override
	public boolean canShift() {
		return false;
	}
	
	@Override
	public boolean isHistoryRecorded() {
		return true;
	}

	@Override
	public boolean canConvertAudio() {
		return true;
	}
	
	@Override
	public String getTypeName() {
		return "slot";
	}

	@Override
	public boolean canConvertAll(Collection<ClipSlot> items) {
		// Returns false at the first slot whose item is not an AudioClip, so an empty collection
		// falls through and yields canConvertAudio(), which is true.
		for (ClipSlot slot : items) {
			if (slot.getItem() instanceof AudioClip) {
				continue;
			} else {
				return false;
			}
		}
		return canConvertAudio();
	}
	
	@Override
	public void convertToNotes(Collection<ClipSlot> items) {
		// Assertions run only when enabled, so the early returns below are the guards that still
		// apply in normal runs.
		assert Assertions6.assertAllows(canConvertAudio());
		if (items.isEmpty()) {
			return;
		}
		final MasterDocument sink = getSink(items);
		if (sink == null) {
			return;
		}
		assert Assertions6.assertAllows(canConvertAll(items));

		final Timeline timeline = sink.getTimeline();
		if (timeline == null) {
			return;
		}
		final TimeBase base = timeline.getTimeBase();
		// Nothing is converted unless the user confirms; on refusal finish is never called.
		final Confirmation confirmation = new ConvertPrompt(this);
		if (!confirmation.confirm(sink, "Convert Audio Clip to Notes")) {
			return;
		}
		// Non-audio slots are skipped, and a slot keeps its content when the converter returns an
		// empty Optional; finish runs once, after every slot has been tried.
		for (ClipSlot slot : items) {
			if (slot.getItem() instanceof AudioClip clip) {
				PitchEventConverter.convertClipToNotes(clip, base).ifPresent(slot::setContent);
			}
		}
		confirmation.finish();
	}

	@Override
	public boolean isSingleSourceClip(Collection<ClipSlot> items) {
		// Only a collection of exactly one slot holding a SourceClip qualifies.
		if (items.size() != 1) {
			return false;
		}
		return items.iterator().next().getItem() instanceof SourceClip;
	}
	
	@Override
	public SampleClip createLengthRegion(Collection<ClipSlot> items) {
		assert Assertions6.assertApplicable(isSingleSourceClip(items));
		// The size and type checks repeat the assertion so that, with assertions off, any other
		// input returns null instead of failing.
		if (items.size() == 1) {
			if (items.iterator().next().getItem() instanceof SourceClip clip) {
				// The region starts at the clip's own start, with a length from computeLength
				// using a factor of 1.
				return new ClipLengthRegion(clip, clip.getStart(), ClipLengthRegion.computeLength(clip, 1));
			}
			return null;
		}
		return null;
	}
	
	@Override
	public ClipRegion getRegion(Collection<ClipSlot> items) {
		if (items.size() == 1) {
			return items.iterator().next().getItem().getBounds();
		}
		return null;
	}
	
	@Override
	public boolean isDraggable() {
		return true;
	}
	
	@Override
	public boolean isConvertible(List<ClipSlot> items) {
		// Accepted only for a single AudioClip whose timing ratio is non-zero and whose analysis
		// has no loops; for example one AudioClip with ratio 0 returns false.
		if (items.size() != 1) {
			return false;
		}
		for (ClipSlot slot : items) {
			if (!(slot.getItem() instanceof AudioClip)) {
				return false;
			}
		}
		final AudioClip clip = (AudioClip) items.get(0).getItem();
		final AudioAnalysis analysis = clip.getAnalysis();
		if (analysis.getTiming().getRatio() == 0) {
			return false;
		}
		if (analysis.getLoopCount() > 0) {
			return false;
		}
		return true;
	}
	
	@Override
	public boolean allAreAudioClips(List<ClipSlot> items) {
		for (ClipSlot slot : items) {
			if (!(slot.getItem() instanceof AudioClip)) {
				return false;
			}
		}
		// Unlike canConvertAll, an empty list gives false here.
		return !items.isEmpty();
	}
	
	@Override
	public ClipCommand createCommand(QueryContext kit, MasterDocument sink) {
		return selectionFor(kit, sink);
	}
	
	@Override
	public boolean isItemListSupported() {
		return true;
	}
	
	@Override
	public void prepareShift(Collection<ClipSlot> items) {
		// Builds one marker list per AudioClip, leaving out clips with no markers, and shifts all
		// groups in a single call; nothing is shifted if no group remains.
		final List<List<SourcePoint>> groups = new ArrayList<>();
		for (ClipSlot slot : items) {
			if (slot.getItem() instanceof AudioClip clip) {
				final List<SourcePoint> list = new ArrayList<>();
				list.addAll(clip.getAnalysis().getMarkers().toList());
				if (!list.isEmpty()) {
					groups.add(list);
				}
			}
		}
		if (groups.isEmpty()) {
			return;
		}
		EventShifter.shiftEvents(groups);
	}
	
	@Override
	public boolean hasMultipleEvents(final Collection<ClipSlot> items, EventSink sink) {
		for (ClipSlot slot : items) {
			// Slots with no item are skipped; the first item holding more than one event decides
			// true.
			if (slot.getItem() == null) {
				continue;
			}
			if (slot.getItem().getEvents().getList().size() > 1) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean isGrouped() {
		return true;
	}
	
	@Override
	public boolean hasMultipleItems(Collection<ClipSlot> items, QueryContext kit) {
		// Slots with a null item drop out because isInstance(null) is false, so two slots with one
		// empty give a size of 1 and false.
		final List<ClipItem> list = filterItems(items, ClipItem.class);
		return list.size() > 1;
	}
	
	@Override
	public void applyToItems(final Collection<ClipSlot> items, EditContext context) {
		final List<ClipItem> list = filterItems(items, ClipItem.class);
		ClipItemSelector.selectAll(list);
	}
	
	public ClipSlot asSlot(ClipItem item) {
		// The cast throws ClassCastException if the object returned by as is not a ClipSlot.
		return (ClipSlot) item.as(ClipSlot.class);
	}
	
	@Override
	public boolean accepts(MetadataHolder holder) {
		return holder instanceof ClipSlot;
	}
	
	public boolean canHandleSlot(QueryContext kit, ClipSlot slot) {
		// Both the parent's check and a non-null query that the slot matches are required; a null
		// query always gives false.
		if (!super.canHandle(kit, slot)) {
			return false;
		}
		final String query = kit.getQuery();
		if (query != null && slot.matches(query)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean canHandle(QueryContext kit, MetadataHolder metadata) {
		// Callers must pass a ClipSlot, otherwise the cast throws; accepts is the matching test.
		return canHandleSlot(kit, (ClipSlot) metadata);
	}

	@Override
	public ClipBehavior behaviorFor(MetadataHolder item) {
		// Group slots are handed to the default behavior rather than this handler.
		if (item instanceof GroupClipSlot) {
			return DefaultClipBehavior.getInstance();
		}
		return this;
	}
	
	public Destination getSlotDestination(ClipSlot slot, QueryContext kit) {
		return slot.getDestination();
	}

	@Override
	public Destination getDestination(MetadataHolder holder, QueryContext kit) {
		return getSlotDestination((ClipSlot) holder, kit);
	}

	public SourcePort getSlotSourcePort(ClipSlot slot, QueryContext kit) {
		return slot.getSourcePort();
	}
	
	@Override
	public SourcePort getSourcePort(MetadataHolder holder, QueryContext kit) {
		return getSlotSourcePort((ClipSlot) holder, kit);
	}
	
	@Override
	public boolean isSlotBased() {
		return true;
	}
	
	/**
	 * createCommand and getSelection both build their result through this method.
	 */
	public SlotSelection selectionFor(QueryContext kit, MasterDocument sink) {
		return SlotSelection.create(kit, sink);
	}
	
	@Override
	public DocumentObject getSelection(QueryContext kit, MasterDocument sink) {
		return selectionFor(kit, sink);
	}
	
	@Override
	public boolean allowsBatch() {
		return true;
	}
	
	public ClipInfo infoFor(ClipSlot slot) {
		final ClipItem content = slot.getItem();
		// With an item present the editor supplies the info; an empty slot falls back to the
		// parent's info for the slot itself.
		if (content != null) {
			return ClipEditors.getEditor().getInfo(content);
		}
		return super.getInfo(slot);
	}

	@Override
	public ClipInfo getInfo(MetadataHolder holder) {
		return infoFor((ClipSlot) holder);
	}
	
	@Override
	public MetadataHolder getHolder(ClipItem item) {
		return asSlot(item);
	}
	
	protected ParameterTarget resolveParameter(MasterDocument sink, String name) {
		return sink.lookup(name).getTarget();
	}
	
	@Override
	public boolean canDuplicate() {
		return true;
	}
	
	@Override
	public boolean canEditEvents() {
		return true;
	}
	
	@Override
	public boolean supportsEdit(Collection<ClipSlot> items) {
		// Same rule as canConvertAll: every item must be an AudioClip, and an empty collection
		// reaches canEditEvents().
		for (ClipSlot slot : items) {
			if (slot.getItem() instanceof AudioClip) {
				continue;
			} else {
				return false;
			}
		}
		return canEditEvents();
	}
	
	@Override
	public void applyValue(Collection<ClipSlot> items, EventSink curve) {
		assert Assertions6.assertSupports(canEditEvents());
		if (items.isEmpty()) {
			return;
		}
		final MasterDocument docSink = getSink(items);
		final String name = EventNames.nameOf(curve);
		// A curve that is already a ParameterTarget is used directly; any other curve is looked up
		// by its event name in the document returned by getSink.
		final ParameterTarget target = ((curve instanceof ParameterTarget) ? 
			(ParameterTarget) curve : resolveParameter(docSink, name));
		assert Assertions6.assertAccepts(supportsEdit(items));
		// Only AudioClip items contribute events; the set removes duplicates before the descriptor
		// is resolved.
		final Set<InputEvent> events = collectEvents(filterItems(items, AudioClip.class), target);
		if (!events.isEmpty()) {
			// The resolved descriptor is cast to ExpressionDescriptor; when resolution gives null,
			// nothing is applied.
			final ExpressionDescriptor descriptor = (ExpressionDescriptor) target.getDescriptors().resolve(events, false);
			assert Assertions6.assertAccepts(descriptor != null);
			if (descriptor != null) {
				descriptor.apply(events, target);
			}
		}
	}
	
	@Override
	public boolean canChangeValues() {
		return true;
	}

	@Override
	public void applyNotes(Collection<ClipSlot> items, EventSink target) {
		assert Assertions6.assertSupports(canChangeValues());
		if (items.isEmpty()) {
			return;
		}
		final MasterDocument docSink = getSink(items);
		final String name = EventNames.nameOf(target);
		final ParameterTarget paramTarget = ((target instanceof ParameterTarget) ? 
			(ParameterTarget) target : resolveParameter(docSink, name));
		// Same path as applyValue, except that events come from NoteClip items and are passed to
		// applyNotes.
		final Set<InputEvent> events = collectEvents(filterItems(items, NoteClip.class), paramTarget);
		if (!events.isEmpty()) {
			final ExpressionDescriptor descriptor = (ExpressionDescriptor) paramTarget.getDescriptors().resolve(events, false);
			assert Assertions6.assertAccepts(descriptor != null);
			if (descriptor != null) {
				descriptor.applyNotes(events, paramTarget);
			}
		}
	}
	
	@Override
	public boolean canSelect() {
		return true;
	}
	
	@Override
	public boolean hasAudioClips(Collection<ClipSlot> items) {
		// canSelect is always true here, so the result depends only on at least one slot holding
		// an AudioClip.
		if (!canSelect() || items.isEmpty()) {
			return false;
		}
		final List<AudioClip> list = filterItems(items, AudioClip.class);
		return list != null && !list.isEmpty();
	}
	
	@Override
	public ClipActions createActions(Collection<ClipSlot> items, EditContext context) {
		// The actions, selection, sink and move operations below all pass just the AudioClip items
		// to the shared editor.
		final List<AudioClip> list = filterItems(items, AudioClip.class);
		return ClipEditors.getEditor().createActions(list, context);
	}
	
	@Override
	public ClipSelection createSelection(Collection<ClipSlot> items, EditContext context) {
		final List<AudioClip> list = filterItems(items, AudioClip.class);
		return ClipEditors.getEditor().createSelection(list, context);
	}
	
	@Override
	public void applySink(Collection<ClipSlot> items, EventSink target) {
		final List<AudioClip> list = filterItems(items, AudioClip.class);
		ClipEditors.getEditor().applySink(list, target);
	}
	
	@Override
	public void moveEvents(Collection<ClipSlot> items, double begin, EventSink sink, boolean flag, boolean flag2) {
		final List<AudioClip> list = filterItems(items, AudioClip.class);
		ClipEditors.getEditor().moveEvents(list, begin, sink, flag, flag2);
	}
	
	/**
	 * Each event point becomes an InputEvent with offset 0 for the given target; a HashSet
	 * collapses events that compare equal.
	 */
	protected Set<InputEvent> collectEvents(List<? extends SourceClip> list, ParameterTarget target) {
		final Set<InputEvent> set = new HashSet<>();
		for (SourceClip clip : list) {
			final List<EventPoint> entries = clip.getEventPoints().getEntries();
			for (EventPoint point : entries) {
				set.add(point.toEvent(clip, 0, target));
			}
		}
		return set;
	}
	
	/**
	 * The element type T is unchecked: the raw cast lets any T through, so a T that does not match
	 * type fails only when an element is read. For example, slots holding an audio clip, a note
	 * clip and null, filtered by AudioClip.class, give a one-element list.
	 */
	public <T extends ClipItem> List<T> filterItems(Collection<ClipSlot> items, Class<? extends ClipItem> type) {
		assert Assertions6.assertSupports(ClipItem.class.isAssignableFrom(type));
		final Stream<ClipItem> contents = items.stream().map((clipSlot) -> clipSlot.getItem());
		final Stream<ClipItem> filtered = contents.filter((content) -> type.isInstance(content));
		final List<ClipItem> result = filtered.collect(Collectors.toList());
		return (List) result;
	}
	
	@Override
	public List<InputEvent> extractNotes(Collection<ClipSlot> items) {
		// Only AudioClip items reach the editor's note extraction.
		assert Assertions6.assertSupports(!items.isEmpty());
		return ClipEditors.getEditor().extractNotes(filterItems(items, AudioClip.class));
	}
	
}
