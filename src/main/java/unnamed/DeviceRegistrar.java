/*
 * Fills the HandlerRegistry in one call. It adds list-level predicate factories, which build a
 * transfer from a HandlerContext when every stream of a list passes a per-stream check. It also
 * adds link factories that connect one transfer class to another, and a set of drop handlers and
 * converters. The private predicates test each DataStream's excluded flag and the type or identity
 * of its metadata; registerAllMatchFactory lifts them to whole-list checks. The package-level
 * helpers wrapMatchingClips and containsClip work on lists of clipboard items.
 */
package unnamed;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.iface.clipboard.clip.ArrangerClipInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.clip.LauncherClipInsertionPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Registers predicate factories, link factories and handlers with the
 * {@link HandlerRegistry}.
 */
public class DeviceRegistrar {

    /**
     * Registers all predicate factories, link factories and handlers.
     */
    public static void registerDeviceTypes() {
        // This local is used only for the handler registrations; the factory helpers fetch the
        // registry again through HandlerRegistry.getInstance. Every call of registerDeviceTypes
        // creates and registers new factory and handler objects, and HandlerRegistry alone decides
        // how repeated registrations are treated.
        HandlerRegistry registry = HandlerRegistry.getInstance();

        // ── Predicate factories ─────────────────────────────────────────────
        // Each predicate must hold for every item of the list being matched.

        registerAllMatchFactory(
                (Predicate<DataStream>) DeviceRegistrar::matchesUnmutedTrack,
                UnmutedTrackTransfer.class,
                (Function<HandlerContext, UnmutedTrackTransfer>) UnmutedTrackTransfer::new);

        // Unlike the factory above, excluded streams are not rejected: a list of a track stream
        // and an excluded track stream matches here but not for UnmutedTrackTransfer.
        registerAllMatchFactory(
                (Predicate<DataStream>) DeviceRegistrar::matchesTrackTarget,
                TrackTargetTransfer.class,
                (Function<HandlerContext, TrackTargetTransfer>) TrackTargetTransfer::new);

        // A list matches only if no stream is excluded and TargetResolver.resolve gives a non-null
        // value for every stream's metadata.
        registerAllMatchFactory(
                (Predicate<DataStream>) DeviceRegistrar::matchesResolvableTarget,
                ResolvableTargetTransfer.class,
                (Function<HandlerContext, ResolvableTargetTransfer>) ResolvableTargetTransfer::new);

        registerAllMatchFactory(
                (Predicate<DataStream>) DeviceRegistrar::matchesNodeKind,
                NodeKindTransfer.class,
                (Function<HandlerContext, NodeKindTransfer>) NodeKindTransfer::new);

        registerAllMatchFactory(
                (Predicate<DataStream>) ContentMatchers::matchesContent,
                ContentTransfer.class,
                (Function<HandlerContext, ContentTransfer>) ContentTransfer::new);

        // Matches lists made only of streams carrying the exact RootTargetMetadata instance,
        // excluded ones included; matchesAnySingleton below is broader but rejects excluded
        // streams.
        registerAllMatchFactory(
                (Predicate<DataStream>) DeviceRegistrar::matchesSingletonTarget,
                SingletonTargetTransfer.class,
                (Function<HandlerContext, SingletonTargetTransfer>) SingletonTargetTransfer::new);

        registerAllMatchFactory(
                (Predicate<DataStream>) ContentMatchers::matchesContentGroup,
                ContentGroupTransfer.class,
                (Function<HandlerContext, ContentGroupTransfer>) ContentGroupTransfer::new);

        registerAllMatchFactory(
                (Predicate<DataStream>) ItemMatchers::matchesItem,
                ItemTransfer.class,
                (Function<HandlerContext, ItemTransfer>) ItemTransfer::new);

        registerAllMatchFactory(
                (Predicate<DataStream>) ClipInputs::matchesClipInput,
                ClipInputTransfer.class,
                (Function<HandlerContext, ClipInputTransfer>) ClipInputTransfer::new);

        registerAllMatchFactory(
                (Predicate<DataStream>) SelectionMatchers::matchesSelection,
                SelectionTransfer.class,
                (Function<HandlerContext, SelectionTransfer>) SelectionTransfer::new);

        // Needs every stream to be non-excluded and to carry SlotMetadata; one excluded slot
        // stream makes the whole list fail.
        registerAllMatchFactory(
                (Predicate<DataStream>) DeviceRegistrar::matchesSlotTarget,
                SlotTargetTransfer.class,
                (Function<HandlerContext, SlotTargetTransfer>) SlotTargetTransfer::new);

        registerAllMatchFactory(
                (Predicate<DataStream>) ClipInputs::matchesClipTarget,
                ClipTargetTransfer.class,
                (Function<HandlerContext, ClipTargetTransfer>) ClipTargetTransfer::new);

        // Accepts root, parent and pseudo target instances or special targets, so a list mixing
        // root and parent streams matches here but not SingletonTargetTransfer.
        registerAllMatchFactory(
                (Predicate<DataStream>) DeviceRegistrar::matchesAnySingleton,
                AnySingletonTransfer.class,
                (Function<HandlerContext, AnySingletonTransfer>) AnySingletonTransfer::new);

        // ── Link factories ──────────────────────────────────────────────────
        registerLinkFactory(UnmutedTrackTransfer.class, TrackTargetTransfer.class, (Function<HandlerContext, TrackTargetTransfer>) TrackTargetTransfer::new);
        // With the registration above, UnmutedTrackTransfer and TrackTargetTransfer are linked in
        // both directions, and TrackTargetTransfer is also the source of the two links that
        // follow.
        registerLinkFactory(TrackTargetTransfer.class, UnmutedTrackTransfer.class, (Function<HandlerContext, UnmutedTrackTransfer>) UnmutedTrackTransfer::new);
        registerLinkFactory(TrackTargetTransfer.class, ContentTransfer.class, (Function<HandlerContext, ContentTransfer>) ContentTransfer::new);

        registerLinkFactory(TrackTargetTransfer.class, ClipTargetTransfer.class, (Function<HandlerContext, ClipTargetTransfer>) ClipTargetTransfer::new);

        // ── Handlers ────────────────────────────────────────────────────────
        registry.register(new SampleDropHandler());
        // Most content kinds get a drop handler plus a copy converter; sample files get
        // SampleFilesToModuleConverter as their converter.
        registry.register(new SampleFilesToModuleConverter());

        registry.register(new TrackDropHandler());
        registry.register(new TrackCopyConverter());

        registry.register(new DeviceDropHandler());

        registry.register(new DeviceCopyConverter());
        registry.register(new PresetDropHandler());

        registry.register(new PresetCopyConverter());
        registry.register(new ModulatorDropHandler());

        registry.register(new ModulatorCopyConverter());
        registry.register(new NoteDropHandler());

        registry.register(new NoteCopyConverter());

        registry.register(new ClipDropHandler());
        registry.register(new ClipListConverter());

        registry.register(new SceneDropHandler());
        registry.register(new SceneCopyConverter());

        registry.register(new AudioFileDropHandler());
        registry.register(new AudioFileConverter());

        registry.register(new MidiFileDropHandler());
        registry.register(new MidiFileConverter());

        registry.register(new CurveToClipConverter());
        registry.register(new CurveDropHandler());

        registry.register(new AutomationDropHandler());
        registry.register(new AutomationCopyConverter());

        registry.register(new LaneDropHandler());
        registry.register(new LaneCopyConverter());

        registry.register(new MarkerDropHandler());

        registry.register(new MarkerCopyConverter());

        registry.register(new GrooveDropHandler());
        registry.register(new GrooveCopyConverter());

        registry.register(new ScaleDropHandler());

        registry.register(new ScaleCopyConverter());

        registry.register(new TimeRangeDropHandler());

        // Time ranges are paired with TimeRangeDescriptorMatcher instead of a copy converter.
        registry.register(new TimeRangeDescriptorMatcher());

        registry.register(new ExpressionDropHandler());

        registry.register(new ExpressionCopyConverter());

        registry.register(new ParameterDropHandler());

        registry.register(new ParameterCopyConverter());
    }

    // ── Predicates ──────────────────────────────────────────────────────────

    /** Matches when the metadata is a {@link TrackMetadata}. */
    private static boolean matchesTrackTarget(DataStream dataStream) {
        // Excluded streams still match; null metadata fails instanceof, so the result is false.
        return dataStream.getMetadata() instanceof TrackMetadata;
    }

    /** Like {@link #matchesTrackTarget}, but rejects excluded streams. */
    private static boolean matchesUnmutedTrack(DataStream dataStream) {
        // The excluded check comes first, so metadata is never read for excluded streams.
        if (dataStream.isExcluded()) {
            return false;
        }
        return dataStream.getMetadata() instanceof TrackMetadata;
    }

    /** Matches non-excluded streams that {@link TargetResolver#resolve} resolves to a non-null value. */
    private static boolean matchesResolvableTarget(DataStream dataStream) {
        if (dataStream.isExcluded()) {
            return false;
        }
        // A null from resolve means no target, so the stream does not match.
        return TargetResolver.resolve(dataStream.getMetadata()) != null;
    }

    /** Matches when the metadata is the {@link RootTargetMetadata} instance. */
    private static boolean matchesSingletonTarget(DataStream dataStream) {
        // Compares references, so only the exact object from getInstance matches; an equal but
        // distinct metadata object does not, and excluded streams are not filtered.
        return dataStream.getMetadata() == RootTargetMetadata.getInstance();
    }

    /** Matches when the metadata is a tree kind. */
    private static boolean matchesNodeKind(DataStream dataStream) {
        return isTreeKind(dataStream.getMetadata());
    }

    /** Returns true when {@code kind} is a {@link TreeNodeMetadata} or {@link TreeTargetMetadata}. */
    private static boolean isTreeKind(FileMetadata kind) {
        // Null metadata fails both instanceof tests and gives false.
        return kind instanceof TreeNodeMetadata || kind instanceof TreeTargetMetadata;
    }

    /** Matches non-excluded streams whose metadata is a {@link SlotMetadata}. */
    private static boolean matchesSlotTarget(DataStream dataStream) {
        // && short-circuits, so metadata is read only for non-excluded streams.
        return !dataStream.isExcluded() && dataStream.getMetadata() instanceof SlotMetadata;
    }

    /**
     * Matches non-excluded streams whose metadata is one of the root, parent or
     * pseudo target instances, or a special target.
     */
    private static boolean matchesAnySingleton(DataStream dataStream) {
        if (dataStream.isExcluded()) {
            return false;
        }
        FileMetadata kind = dataStream.getMetadata();
        // The three identity checks run first; TargetMetadataChecks.isSpecialTarget is reached
        // only when none of those instances matches.
        return kind == RootTargetMetadata.getInstance()
                || kind == ParentTargetMetadata.getInstance()
                || kind == PseudoTargetMetadata.getInstance()
                || TargetMetadataChecks.isSpecialTarget(kind);
    }

    // ── Factory convenience methods ─────────────────────────────────────────

    private static void registerPredicateFactory(
            Predicate predicate, Class factoryType, Function method) {
        // PredicateFactory takes the type, then the function, then the predicate, an order unlike
        // this helper's parameters.
        HandlerRegistry.getInstance()
                .register(new PredicateFactory(factoryType, method, predicate));
    }

    /** Registers a factory whose predicate must hold for every item of a list. */
    private static void registerAllMatchFactory(
            Predicate elementPredicate, Class factoryType, Function method) {
        // allMatch is true for an empty list, so an empty list satisfies every factory registered
        // this way. For a track stream followed by an excluded one, matchesUnmutedTrack gives true
        // then false, so the list fails, and evaluation stops at that first failing stream.
        Predicate<List> listPredicate = items -> items.stream().allMatch(elementPredicate);
        registerPredicateFactory(listPredicate, factoryType, method);
    }

    private static void registerLinkFactory(
            Class sourceType, Class sinkType, Function method) {
        // Registered on its own; no predicate is attached, only the source class, sink class and
        // constructor function.
        HandlerRegistry.getInstance()
                .register(new LinkFactory(sourceType, sinkType, method));
    }

    /**
     * For each TimeRange in items, adds the entry from TimeRangeEntry.forKey(target) after storing
     * the range with its extent; other items are skipped. For example, a range, a note and a range
     * give two entries, and a list with no ranges gives an empty list. Each element is cast to
     * ClipboardItem by the loop, so a non-ClipboardItem element throws ClassCastException.
     */
    static List wrapMatchingClips(
            List items, EntryKey target) {
        List result = new ArrayList<>();
        for (ClipboardItem item : (List<ClipboardItem>) items) {
            if (item instanceof TimeRange range) {
                TimeRangeEntry tracked = TimeRangeEntry.forKey(target);
                tracked.put(range, range.getExtent());
                result.add(tracked);
            }
        }
        return result;
    }

    /**
     * True if any item is a TimeRange; false for an empty list, and null items count as
     * non-matches because isInstance(null) is false.
     */
    static boolean containsClip(List items) {
        return items.stream().anyMatch(TimeRange.class::isInstance);
    }

}
