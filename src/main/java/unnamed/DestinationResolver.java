/*
 * Builds resolvers that take an object playing the source's role and return the object playing the
 * destination's role next to it. Each factory records at build time how the target relates to its
 * starting point: a relative path, a path string, a UUID, an index among devices with the same id,
 * or a number of parent levels. The returned resolver replays that relation on whatever object it
 * is given. Larger mappings are built by chaining smaller resolvers, and nested devices recurse
 * one parent level at a time. Factories return null when no relation applies, and lookups throw
 * ResolutionException, which findDestinationOrNull turns into null.
 */
package unnamed;

import com.drarovan.flt.device.MixedDevice;
import com.drarovan.flt.document.core.iface.InvalidPresetIdentifierException;
import com.drarovan.flt.document.core.iface.PresetIdentifier;
import com.drarovan.flt.document.core.master.EventSink;
import com.drarovan.flt.document.core.master.TrackContainer;
import com.drarovan.flt.document.core.master.TrackGroup;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.document.core.master.device.DeviceRef;
import com.drarovan.flt.document.core.master.device.DeviceReference;
import com.drarovan.flt.document.core.master.device.Modulator;
import com.drarovan.flt.document.core.master.device.ModulatorBank;
import com.drarovan.flt.document.core.master.device.NestedChainSend;
import com.drarovan.flt.document.core.master.device.ResolutionException;
import com.drarovan.flt.document.core.master.device.TrackDevice;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataItem;
import com.drarovan.ramona.core.MetadataLookup;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.path.PathLookupException;

import java.util.UUID;

/**
 * Its only abstract method is findDestinationObject, so most factories return lambdas. The static
 * members build or support resolvers and keep no state of their own.
 */
public interface DestinationResolver {

    /**
     * Precondition: the destination lies outside source. Destinations inside source go through
     * resolverOrDirect instead. Construction is handed to ResolverFactory with the arguments in
     * (destination, source) order.
     */
    static DestinationResolver resolverFor(final MetadataHolder source, final DeviceReference destination) {
        assert(destination != null);
        assert(source != null);
        assert(!destination.isWithin(source));

        return ResolverFactory.create(destination, source);
    }

    /**
     * The null check only takes effect when assertions are disabled, and a null reference then
     * yields a null resolver.
     */
    static DestinationResolver resolverOrDirect(final MetadataHolder source, final DeviceReference destinationRef) {
        assert(destinationRef != null);
        assert(source != null);
        if (destinationRef == null) {
            return null;
        }

        // A destination inside source needs only the path from source to the reference, with no
        // device or track mapping.
        if (destinationRef.isWithin(source)) {
            final var path = destinationRef.pathTo(source);
            return new PathResolver(path);
        }
        return resolverFor(source, destinationRef);
    }

    /**
     * Track device destinations go straight to resolverFromRoot. Any other destination is reached
     * in three steps: take the given reference's device, map it across from the source's device to
     * the destination's device, then find the destination inside that device. If any step cannot
     * be built, the result is null.
     */
    static DestinationResolver resolverBetweenDevices(final DeviceRef source, final DeviceRef destination) {
        if (destination instanceof final TrackDevice td) {
            return resolverFromRoot((MetadataHolder) source, td);
        } else {
            final var start = source.device();
            final var target = destination.device();

            final var toTrack = deviceToTrackResolver();
            if (toTrack == null) return null;

            final var withinTrack = resolverWithinTrack(target, destination);
            if (withinTrack == null) return null;

            final var betweenTracks = resolverBetweenTracks(start, target);
            if (betweenTracks == null) return null;

            // Each step's output is the next step's input, so the innermost call, from reference
            // to device, runs first.
            return d -> {
                return withinTrack.findDestinationObject(
                        betweenTracks.findDestinationObject(
                                toTrack.findDestinationObject(d)));
            };
        }
    }

    /**
     * Replaces a DeviceRef by its device. Any other input fails the cast with ClassCastException
     * rather than ResolutionException.
     */
    private static DestinationResolver deviceToTrackResolver() {
        return d -> ((DeviceRef) d).device();
    }

    /**
     * start must be the destination's own device. There are three cases: the reference is the
     * device itself (identity), a modulator (found by UUID, else by slot), or anything else (found
     * by UUID and runtime class through resolverForChain).
     */
    private static DestinationResolver resolverWithinTrack(final Device start, final DeviceRef destination) {
        assert(destination.device() == start);
        if (start == destination) {
            return d -> d;
        }
        // Only the row, column, effect device and UUID are captured by the lambda, not the
        // modulator itself.
        if (destination instanceof final Modulator modulator) {
            final int row = modulator.row();
            final int column = modulator.column();
            final var effectDevice = modulator.effectDevice();
            final var uuid = modulator.uuid();
            return d -> {
                final var bank = ((Device) d).modulators();
                // Prefer the modulator with the same UUID, otherwise fall back to its position in the bank
                final Modulator lookup = findModulator(bank, uuid);
                if (lookup != null) {
                    return lookup;
                }
                // Fallback by slot. For example, a modulator built at row 1, column 2 maps to
                // whatever sits at (1, 2) in the given device's bank. It is accepted only if its
                // device id matches effectDevice.
                final Modulator mod = bank.at(row, column);
                if (mod == null) {
                    throw new ResolutionException("No modulator found at " + row + ", " + column);
                }
                requireDeviceId(mod, effectDevice);
                return mod;
            };
        }

        return resolverForChain(start, destination);
    }

    /**
     * Scans the bank linearly and returns the first entry with an equal UUID. A null result tells
     * the caller to fall back to the slot position.
     */
    private static Modulator findModulator(final ModulatorBank bank, final UUID uuid) {
        for (var mod : bank.entries()) {
            if (mod.uuid().equals(uuid)) {
                return mod;
            }
        }
        return null;
    }

    /**
     * Wraps resolverAcrossTracks and, with assertions on, checks that the result maps start to
     * target. It may return null, and several callers test for that.
     */
    static DestinationResolver resolverBetweenTracks(final Device start, final Device target) {
        final var betweenTracks = resolverAcrossTracks(start, target);
        assert(betweenTracks != null ? betweenTracks.findDestinationOrNull(start) == target : true);
        return betweenTracks;
    }

    /**
     * If root is the track device itself, the given object is returned as a Device. For a device
     * in a group with no parent group, the result is the device of the container of the given
     * object's nearest EventSink ancestor. For a nested group enclosing root, the group is found
     * by UUID. Otherwise the lookup falls back to a track.
     */
    private static DestinationResolver resolverFromRoot(final MetadataHolder root, final TrackDevice trackDevice) {
        assert(root != null);
        assert(trackDevice != null);
        assert(root.hasAncestor(EventSink.class));
        assert(trackDevice.hasAncestor(EventSink.class));
        if (root == trackDevice) {
            return d -> (Device) d;
        }
        final var container = trackDevice.container();
        if (container instanceof final TrackGroup tg) {
            if (tg.parentGroup() == null) {
                return d -> findAncestorDevice((MetadataHolder) d).container().device();
            }
            if (root.isWithin(tg)) {
                final var uuid = tg.uuid();
                return d -> {
                    TrackGroup group = findAncestorTrackGroup((MetadataHolder) d);
                    // Climbs outward through parentGroup, so the captured group is found at any
                    // depth above the start. Passing the outermost group without a UUID match
                    // throws.
                    while (group != null) {
                        if (group.uuid().equals(uuid)) {
                            return group.device();
                        }
                        group = group.parentGroup();
                    }
                    throw new ResolutionException("Could not find parent track group");
                };
            }
            return resolverToTrack(root, trackDevice.track());
        }
        // Containers other than TrackGroup are treated as tracks here. If that does not hold, the
        // cast throws ClassCastException.
        return resolverToTrack(root, (ChangeEvent) container);
    }

    /**
     * When root lies inside the track, the counterpart is just the given object's nearest
     * enclosing track. Otherwise the track is searched by UUID under the container of the given
     * object's nearest EventSink ancestor.
     */
    static DestinationResolver resolverToTrack(final MetadataHolder root, final ChangeEvent track) {
        if (root.isWithin(track)) {
            return d -> findAncestorTrack((MetadataHolder) d).device();
        }
        final var uuid = track.uuid();
        return d -> findTrackByUuid(findAncestorDevice((MetadataHolder) d).container(), uuid).device();
    }

    /**
     * Precondition: target belongs to track. A given track is mapped to target by starting at that
     * track's base device and replaying the relation from base device to target.
     */
    private static DestinationResolver resolverTrackUp(final ChangeEvent track, final Device target) {
        assert(target.track() == track);
        final var betweenTracks = resolverBetweenTracks(track.baseDevice(), target);
        return t -> betweenTracks.findDestinationObject(((ChangeEvent) t).baseDevice());
    }

    /**
     * Precondition: target lies in container. If it lies in the container's base device, the given
     * container's base device is mapped with resolverForDeviceContext. Otherwise a relative path
     * from the container is replayed.
     */
    static DestinationResolver resolverForContainer(final NestedChainSend container, final LookupContext target) {
        assert(target.isWithin(container));

        if (target.isWithin(container.baseDevice())) {
            final var innerResolver = resolverForDeviceContext(container.baseDevice(), target);
            return nc -> {
                return innerResolver.findDestinationObject(((NestedChainSend) nc).baseDevice());
            };
        }
        final var obj = resolverForObject(container, target);
        return obj;
    }

    /**
     * Records the path from `from` down to inner, and inner's runtime class, at build time. A
     * lookup follows that path on the given holder, requires the same class, and wraps
     * PathLookupException into ResolutionException naming the path.
     */
    private static DestinationResolver resolverForObject(final MetadataHolder from, final MetadataHolder inner) {
        assert(inner.isWithin(from));
        final var innerRef = inner.pathTo(from);
        final var innerClass = inner.getClass();
        final var result = new DestinationResolver() {

            @Override
            public Object findDestinationObject(final Object given) throws ResolutionException {
                try {
                    return innerRef.lookup((MetadataHolder) given, innerClass);
                } catch (final PathLookupException e) {
                    throw new ResolutionException("Could not lookup contained object with path " + innerRef, e);
                }
            }

        };
        // Self-check that runs only with assertions enabled: replaying the resolver on the object
        // it was built from must return the original target. The same check recurs in many
        // factories below.
        assert(result.findDestinationOrNull(from) == inner);
        return result;
    }

    /**
     * Identifies inner by UUID and runtime class rather than by path. The lookup starts from the
     * given holder through findChainByUuid.
     */
    private static DestinationResolver resolverForChain(final MetadataHolder start, final MetadataItem inner) {
        assert(inner.isWithin(start));
        final var innerUuid = inner.uuid();
        final var innerClass = inner.getClass();
        final var result = new DestinationResolver() {

            @Override
            public Object findDestinationObject(final Object given) throws ResolutionException {
                return findChainByUuid((MetadataHolder) given, innerUuid, innerClass);
            }
        };
        assert(result.findDestinationOrNull(start) == inner);
        return result;

    }

    /**
     * Stores the path string from start to inner. A lookup resolves it on the given device as a
     * DeviceChain.
     */
    private static DestinationResolver resolverToChain(final Device start, final DeviceChain inner) {
        final String path = start.pathString(inner);
        final var result = new DestinationResolver() {
            @Override
            public Object findDestinationObject(final Object given) throws ResolutionException {
                return findNestedChain((Device) given, path);
            }
        };
        assert(result.findDestinationOrNull(start) == inner);
        return result;
    }

    /**
     * A rejected identifier and a null result both become ResolutionException, so callers never
     * receive null.
     */
    private static DeviceChain findNestedChain(final Device start, final String path)
            throws ResolutionException {
        DeviceChain deviceChain;
        try {
            deviceChain = start.resolve(path, DeviceChain.class);
        } catch (final InvalidPresetIdentifierException e) {
            throw new ResolutionException("Could not find nested device chain with path " + path, e);
        }
        if (deviceChain == null) {
            throw new ResolutionException("Could not find nested device chain with path " + path);
        }
        return deviceChain;
    }

    /**
     * Maps in two stages: the container chain is mapped to the DeviceRef enclosing target, then
     * that device is mapped to target with resolverForDeviceContext.
     */
    static DestinationResolver resolverForChainContext(final DeviceChain container, final LookupContext target) {
        assert(target.isWithin(container));
        final var chainDevice = target.findAncestor(DeviceRef.class);
        final var resolverChain = resolverForChainDevice(container, chainDevice);
        final var resolverDevice = resolverForDeviceContext(chainDevice, target);
        final var result = new DestinationResolver() {
            @Override
            public Object findDestinationObject(final Object given) throws ResolutionException {
                final var destinationDevice = resolverChain.findDestinationObject((DeviceChain) given);
                return resolverDevice.findDestinationObject(destinationDevice);

            }
        };
        assert(result.findDestinationOrNull(container) == target);
        return result;
    }

    /**
     * Chains resolverForChainTrack, which finds target's device from the given chain, with
     * resolverWithinTrack, which finds target inside that device.
     */
    static DestinationResolver resolverForChainDevice(final DeviceChain container, final DeviceRef target) {
        assert(target.isWithin(container));
        final var targetDevice = target.device();
        final var path2 = resolverForChainTrack(container, targetDevice);
        final var withinTrack = resolverWithinTrack(targetDevice, target);
        final var result = new DestinationResolver() {
            @Override
            public Object findDestinationObject(final Object given) throws ResolutionException {
                return withinTrack.findDestinationObject(
                        path2.findDestinationObject(given));
            }
        };
        assert(result.findDestinationOrNull(container) == target);
        return result;
    }

    /**
     * A target sitting directly in container is identified by its device id plus its occurrence
     * among devices with that id. A deeper target is reached by first finding its parent device
     * from the same chain, then stepping from that parent to target.
     */
    static DestinationResolver resolverForChainTrack(final DeviceChain container, final Device target) {
        assert(target.isWithin(container));
        if (container == target.chain()) {
            // same chain
            final var starter = new DestinationResolver() {

                @Override
                public Object findDestinationObject(final Object given) throws ResolutionException {
                    final DeviceChain dc = (DeviceChain) given;
                    // Example: in a chain [A, B, A2] where A and A2 share an id, A2 has index 1.
                    // In the given chain, the second device with that id is returned, and nonNull
                    // turns a missing one into ResolutionException.
                    final Device device = findDeviceAtIndex(dc, target.deviceId(), indexInChain(target));
                    return nonNull(device);
                } 

            };
            // With assertions on, confirms that replaying on target's own chain returns target.
            assert(starter.findDestinationOrNull(target.chain()) == target);
            return starter;
        } else {
            final var father = target.parent();
            assert(father != null);
            assert(father.isWithin(container));

            // Each recursion moves one parent level closer to the devices held directly by
            // container. The recursion ends there through the same-chain branch.
            final var fatherResolver = resolverForChainTrack(container, father);
            final var sameTrack = resolverBetweenTracks(father, target);
            assert(sameTrack != null);
            final var result = new DestinationResolver() {
                @Override
                public Object findDestinationObject(final Object given) throws ResolutionException {
                    final Device device = (Device) fatherResolver.findDestinationObject(given);
                    return sameTrack.findDestinationObject(device);
                }
            };
            return result;
        }
    }

    // Position of the device among the devices with the same id in its chain
    private static int indexInChain(final Device target) {
        // Counts the matching devices before target and stops on reaching target, so the first
        // matching device gets 0. Matching uses matches() rather than equality.
        final var chain = target.chain();
        int k = 0;
        final var id = target.deviceId();
        for (var device : chain.devices()) {
            if (device == target) {
                break;
            }
            if (device.deviceId().matches(id)) {
                ++k;
            }
        }
        return k;
    }

    /**
     * Inverse of indexInChain: returns the index-th matching device, counting from 0. It returns
     * null when there are too few matches, for example index 2 when only two devices match.
     */
    private static Device findDeviceAtIndex(final DeviceChain chain, final MixedDevice id, final int index) {
        int k = 0;
        for (var device : chain.devices()) {
            if (device.deviceId().matches(id)) {
                if (k == index) {
                    return device;
                } else {
                    ++k;
                }
            }
        }
        return null;

    }

    /**
     * Tries relations from most to least direct: identity, a track-device target, target nested in
     * start, start nested in target, then (for a track-device start) a target in the same track or
     * a UUID search for top-level tracks. Anything else yields null.
     */
    private static DestinationResolver resolverAcrossTracks(final Device start, final Device target) {
        assert(start != null);
        assert(target != null);
        assert(start.root() == target.root());
        if (start == target) {
            return d -> d;
        }

        if (target instanceof final TrackDevice td) {
            return resolverFromRoot(start, td);
        }

        if (target.isWithin(start)) {
            return resolverViaParent(start, target);
        }
        if (start.isWithin(target)) {
            return resolverByIndex(start, target);
        }

        if (start instanceof final TrackDevice td) {
            final var track = td.track();
            if (target.isWithin(track)) {
                final var trackResolver = resolverTrackUp(track, target);
                // The given device is first lifted to its enclosing track, and resolverTrackUp
                // then descends from that track's base device to target.
                return d -> trackResolver.findDestinationObject(findAncestorTrack((Device) d));
            }
            if (track.isTopLevel()) {
                final var uuid = target.uuid();
                // For a top-level track, target is searched by UUID from the given device's
                // nearest TrackGroup ancestor and must be a Device.
                return d -> findChainByUuid(findAncestorTrackGroup((Device) d), uuid, Device.class);
            }
        }

        return null;
    }

    /**
     * Descends from start to a target nested inside it. If start is target's direct parent, it
     * finds target's chain by path and then target in that chain by position. Otherwise it maps
     * start to target's parent and that parent to target, one nesting level per recursion.
     */
    private static DestinationResolver resolverViaParent(final Device start, final Device target) {
        assert(target.isWithin(start));
        final var father = target.parent();
        assert(father != null);
        if (father == start) {
            final var fatherResolver = resolverToChain(father, target.chain());
            final var closeFatherResolver = resolverForChainTrack(target.chain(), target);
            final var result = new DestinationResolver() {
                @Override
                public Object findDestinationObject(final Object given) throws ResolutionException {
                    final DeviceChain chain = (DeviceChain) fatherResolver.findDestinationObject(given);
                    return closeFatherResolver.findDestinationObject(chain);
                }
            };
            return result;
        } else {
            assert(father.isWithin(start));
            final var fatherResolver = resolverBetweenTracks(start, father);
            final var betweenResolver = resolverBetweenTracks(father, target);
            final var result = new DestinationResolver() {
                @Override
                public Object findDestinationObject(final Object given) throws ResolutionException {
                    final Device dev2 = (Device) fatherResolver.findDestinationObject(given);
                    return betweenResolver.findDestinationObject(dev2);
                }
            };
            return result;

        }
    }

    /**
     * Counts at build time how many parent steps separate start from the enclosing target. At
     * lookup it climbs that many steps from the given device and checks the device id at the end.
     */
    private static DestinationResolver resolverByIndex(final Device start, final Device target) {
        assert(start.isWithin(target));
        final int levels = depthBetween(start, target);
        final var id = target.deviceId();
        final var result = new DestinationResolver() {
            @Override
            public Object findDestinationObject(Object given) throws ResolutionException {
                return findAncestorAtLevel((Device) given, levels, id);
            }
        };
        assert(result.findDestinationOrNull(start) == target);
        return result;
    }

    /**
     * Counts the parents strictly between the two: 0 when ancestor is start's direct parent, 1
     * when it is the grandparent. The loop relies on the precondition to reach ancestor before
     * running out of parents.
     */
    private static int depthBetween(final Device startDevice, final Device ancestorDevice) {
        assert(startDevice.isWithin(ancestorDevice));
        int depth = 0;
        var parent = startDevice.parent();
        while (parent != ancestorDevice) {
            ++depth;
            parent = parent.parent();
        }
        return depth;
    }

    private static Device findAncestorAtLevel(final Device start,
            final int levels, final MixedDevice id)
            throws ResolutionException {
        // Trace for levels = 1: start's parent is checked at level 0 and skipped, then its parent
        // at level 1 is id-checked and returned. Running out of parents first, or an id mismatch,
        // ends in ResolutionException.
        var currentDevice = start.parent();
        int level = 0;
        while (currentDevice != null && level <= levels) {
            if (level == levels) {
                requireDeviceId(currentDevice, id);
                return currentDevice;
            }
            currentDevice = currentDevice.parent();
            ++level;
        }
        throw new ResolutionException("Could not find ancestor device with nested device level " + levels);
    }

    /**
     * Combines two routes from container to device. r1 maps the container straight to the
     * reference. r2 maps it to the DeviceRef enclosing the reference, then follows the reference's
     * path from there. Null is returned only when neither route can be built.
     */
    static DestinationResolver resolverForPresetDevice(
            ObjectContext container,
            final DeviceReference device) {
        final var r1 = resolverFor((MetadataHolder) container, device);
        final var wrappedDevice = device.findAncestor(DeviceRef.class);
        assert(wrappedDevice != null);
        if (wrappedDevice == null) {
            return null;
        }
        final var r2 = resolverForContextDevice(container, wrappedDevice);
        if (r2 == null && r1 == null) {
            return null;
        }
        final var ref = device.pathTo(wrappedDevice);
        final var resolver = new DestinationResolver() {
            @Override
            public Object findDestinationObject(final Object given) throws ResolutionException {
                if (r1 != null) {
                    // findDestinationOrNull is used so that a failed direct route falls through to
                    // r2 instead of aborting the lookup.
                    final var direct = (DeviceReference) r1.findDestinationOrNull(given);
                    if (direct != null) {
                        return direct;
                    }
                }
                if (r2 != null) {
                    final var wrappedDevice = (DeviceRef) r2.findDestinationObject(given);
                    try {
                        return ref.lookup(wrappedDevice, DeviceReference.class);
                    } catch (final PathLookupException e) {
                        throw new ResolutionException(e);
                    }
                }
                // Reached when r1 is absent or failed and r2 is absent.
                throw new ResolutionException();
            }
        };
        assert(resolver.findDestinationOrNull(container) == device);
        return resolver;
    }

    /**
     * Works in the reverse direction: from a given DeviceReference, it takes the enclosing
     * DeviceRef and maps it to the counterpart of target's device. It then resolves target's path
     * string there with target's class. Returns null when either device is missing or no device
     * mapping exists.
     */
    static DestinationResolver resolverForDeviceOfPreset(DeviceReference reference, ObjectContext target) {
        final var wrappedDevice = reference.findAncestor(DeviceRef.class);
        assert(wrappedDevice != null);
        if (wrappedDevice == null) {
            return null;
        }
        final var oContainerDevice = deviceOfContext(target);
        if (oContainerDevice == null) {
            return null;
        }
        final var containerDevice = oContainerDevice;
        final var resolver = resolverBetweenDevices(wrappedDevice, containerDevice);
        if (resolver == null) {
            return null;
        }
        // The path is taken relative to target's own device, so it is resolved on that device's
        // mapped counterpart, and a null result becomes ResolutionException.
        final var ref = containerDevice.pathString(target);
        final var targetType = target.getClass();
        return new DestinationResolver() {
            @Override
            public Object findDestinationObject(final Object given) throws ResolutionException {
                final DeviceRef mapped = (DeviceRef) resolver.findDestinationObject(
                        findAncestorOfType((DeviceReference) given, DeviceRef.class));
                try {
                    final ObjectContext result = (ObjectContext) nonNull(mapped.resolve(ref, targetType));
                    return result;
                } catch (final InvalidPresetIdentifierException e) {
                    throw new ResolutionException(e);
                }
            }
        };
    }

    /**
     * Prefers the nearest DeviceRef ancestor, then the device of the target's container. Returns
     * null when neither exists.
     */
    private static DeviceRef deviceOfContext(final ObjectContext target) {
        final DeviceRef wrappedDevice = target.findAncestor(DeviceRef.class);
        if (wrappedDevice != null) {
            return wrappedDevice;
        }
        final var ch = target.container();
        if (ch != null) {
            return ch.device();
        }
        return null;
    }

    /**
     * Track-device targets go through resolverFromRoot. Otherwise the container needs an enclosing
     * DeviceRef, and null is returned when it has none or no device mapping exists.
     */
    static DestinationResolver resolverForContextDevice(final ObjectContext container, final DeviceRef target) {
        if (target instanceof final TrackDevice trackDevice) {
            return resolverFromRoot((MetadataHolder) container, trackDevice);
        }

        final DeviceRef wrappedDevice = container.findAncestor(DeviceRef.class);
        if (wrappedDevice != null) {
            final var resolver = resolverBetweenDevices(wrappedDevice, target);
            if (resolver == null) {
                return null;
            }
            final var result = new DestinationResolver() {
                @Override
                public Object findDestinationObject(final Object given) throws ResolutionException {
                    // At lookup, the given context's own enclosing device is mapped, and a context
                    // without one throws.
                    final DeviceRef resultDevice = ((ObjectContext) given).findAncestor(DeviceRef.class);
                    if (resultDevice == null) {
                        throw new ResolutionException("Parameter is not in an abstract device");
                    }
                    return resolver.findDestinationObject(resultDevice);
                }
            };
            assert(result.findDestinationOrNull(container) == target);
            return result;
        }
        return null;
    }

    /**
     * Only PresetIdentifier targets are handled; any other target, or a missing device mapping,
     * yields null. The path from container to the identifier is taken at build time. At lookup it
     * is resolved, with the identifier's class, on the device reached through pathOfTargetDevice.
     */
    static DestinationResolver resolverForDeviceContext(
            final DeviceRef container,
            final LookupContext target) {
        assert(target != null);
        assert(target.isWithin(container));

        final var pathOfTargetDevice = resolverBetweenDevices(container,
                target.findAncestor(DeviceRef.class));
        if (pathOfTargetDevice == null) {
            return null;
        }

        if (target instanceof final PresetIdentifier pid) {
            final var tagetPidRef = container.pathString(pid);
            final var targetPidType = pid.getClass();
            final var result = new DestinationResolver() {
                @Override
                public Object findDestinationObject(final Object c) throws ResolutionException {
                    final DeviceRef targetDevice = (DeviceRef) pathOfTargetDevice.findDestinationObject(c);
                    try {
                        return targetDevice.resolve(tagetPidRef, targetPidType);
                    } catch (final InvalidPresetIdentifierException e) {
                        throw new ResolutionException(e);
                    }
                }
            };
            assert(result.findDestinationOrNull(container) == target);
            return result;
        }

        return null;
    }

    /**
     * Guards the lookups by slot and by level: a device found that way is accepted only if its id
     * matches.
     */
    private static void requireDeviceId(final DeviceRef device,
            final MixedDevice id) throws ResolutionException {
        if (!device.deviceId().matches(id)) {
            throw new ResolutionException("Device doesn't have expected device id");
        }
    }

    // Like findDestinationObject, but yields null when the destination cannot be resolved
    default Object findDestinationOrNull(final Object d) {
        try {
            return findDestinationObject(d);
        } catch (ResolutionException e) {
            return null;
        }
    }

    /**
     * Maps given, an object in the source's role, to the object in the destination's role. Throws
     * ResolutionException when the lookup fails.
     */
    Object findDestinationObject(Object d) throws ResolutionException;

    /**
     * Returns the nearest EventSink ancestor, throwing ResolutionException when there is none.
     * resolverFromRoot and resolverToTrack use its container.
     */
    private static com.drarovan.flt.document.core.master.EventSink findAncestorDevice(final MetadataHolder src) throws ResolutionException {
        return (com.drarovan.flt.document.core.master.EventSink)findAncestorOfType(src, com.drarovan.flt.document.core.master.EventSink.class);
    }

    /**
     * Same pattern, for the nearest ChangeEvent ancestor.
     */
    private static ChangeEvent findAncestorTrack(final MetadataHolder src) throws ResolutionException {
        return (ChangeEvent) findAncestorOfType(src, ChangeEvent.class);
    }

    /**
     * Same pattern, for the nearest TrackGroup ancestor, which resolverFromRoot climbs from.
     */
    private static TrackGroup findAncestorTrackGroup(final MetadataHolder src) throws ResolutionException {
        return (TrackGroup) findAncestorOfType(src, TrackGroup.class);
    }

    /**
     * Turns a null lookup result into the checked ResolutionException that callers already handle.
     */
    private static Object nonNull(Object p) throws ResolutionException {
        if (p == null) {
            throw new ResolutionException("Object lookep up is null");
        }
        return p;
    }

    /**
     * Shared by the typed ancestor helpers. Its message names the requested class.
     */
    private static Object findAncestorOfType(final MetadataHolder src, Class<?> targetType) throws ResolutionException {
        Object o = src.findAncestor(targetType);
        if (o == null) {
            throw new ResolutionException("Could not find ancestor of type " + targetType);
        }
        return o;
    }

    /**
     * Both the holder and the lookup result must be non-null. isAssignableFrom accepts subclasses
     * of ref, so asking for Device also accepts any Device subtype.
     */
    private static MetadataItem findChainByUuid(final MetadataHolder holder, final UUID uuid, final Class<?> ref)
            throws ResolutionException {
        assert(holder != null);
        final var target = (MetadataItem) nonNull(
                MetadataLookup.find((MetadataTarget) nonNull(holder), uuid));
        if (!ref.isAssignableFrom(target.getClass())) {
            throw new ResolutionException("Object with UUID is not of the expected type");
        }
        return target;
    }

    private static ChangeEvent findTrackByUuid(final TrackContainer container, final UUID uuid)
            throws ResolutionException {
        final var track = searchTrackByUuid(container, uuid);
        if (track == null) {
            throw new ResolutionException("Could not find track with UUID");
        }
        return track;
    }

    /**
     * Searches the group tree depth-first. Only non-group containers, treated as tracks, are
     * compared by UUID, so a group's own UUID never matches. Returns the first match in child
     * order, or null.
     */
    private static ChangeEvent searchTrackByUuid(final TrackContainer container, final UUID uuid) {
        if (container instanceof final TrackGroup tg) {
            for (var t : tg.children()) {
                final var track = searchTrackByUuid(t, uuid);
                if (track != null) {
                    return track;
                }
            }
        } else {
            final var track = (ChangeEvent) container;
            if (track.uuid().equals(uuid)) {
                return track;
            }
        }
        return null;
    }
}
