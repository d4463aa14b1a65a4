/*
 * Holds a list of chains from the clipboard and decides, for each kind of insertion point, which
 * action would put them there. Each visit method either returns null to refuse or builds an
 * operation that holds this visitor, which can read the items when it runs, as
 * ChainListDropOperation does. Drum mixer points are only taken when every item shares that mixer,
 * and arranger, clip launcher and intelligent device points are always refused. Subclasses supply
 * applyDrop.
 */
package com.drarovan.flt.document.core.iface.clipboard.device;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.flt.document.core.iface.DropRegion;
import com.drarovan.flt.document.core.iface.TrackContext;
import com.drarovan.flt.document.core.iface.clipboard.ClipboardProperties;
import com.drarovan.flt.document.core.iface.clipboard.track.ArrangerTrackInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.track.ClipLauncherTrackInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.track.TrackClipVisitor;
import com.drarovan.flt.document.core.iface.clipboard.track.TrackHeaderInsertionPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import unnamed.AbstractInsertionAction;
import unnamed.Chain;
import unnamed.Checks;
import com.drarovan.flt.document.core.master.device.DeviceChain;
import unnamed.DrumMixerExtension;
import unnamed.InsertionAction;
import unnamed.InsertionOwner;
import unnamed.InsertionPoint;
import unnamed.ListFlagCallback;
import unnamed.Modifier;
import unnamed.ModifierSet;
import unnamed.SameChainMoveOperation;
import unnamed.ValueRangeListener;

public abstract class MultiDeviceInsertionVisitor extends AbstractClipboardDeviceTarget
    implements TrackClipVisitor
{
    /**
     * A private copy of the list given at construction, so later changes to the caller's list
     * don't reach it. Operations read it directly.
     */
    final List<Chain> items;
    /**
     * Cache for getDrumMixerChannel, valid once mixerResolved is true. A null here after
     * resolution means the items share no mixer.
     */
    private ValueRangeListener cachedMixer;
    private boolean mixerResolved;

    protected MultiDeviceInsertionVisitor(final List<Chain> items)
    {
        this.items = new ArrayList<Chain>(items);
    }

    /**
     * Takes the track from the first item. With an empty list, getFirst throws
     * NoSuchElementException.
     */
    @Override
    public TrackContext getTrack()
    {
        return items.getFirst().getContext();
    }

    /**
     * Checks run in this order. An onto point is refused. One item moved within its own chain
     * becomes a SameChainMoveOperation. A target chain already holding any item is refused.
     * Anything else becomes a DeviceChainDropOperation whose dropOnto flag comes from canDropOnto.
     */
    public AbstractInsertionAction createDeviceChainDrop(final DeviceChainInsertionPoint insertionPoint,
        final ModifierSet modifiers)
    {
        if (insertionPoint.isDropOnto())
        {
            return null;
        }
        final DeviceChain deviceChain = insertionPoint.getDeviceChain();
        if ((items.size() == 1) && (deviceChain == items.get(0).getDeviceChain()))
        {
            return new SameChainMoveOperation(this, insertionPoint);
        }
        for (final Chain item : items)
        {
            if (deviceChain.containsChain(item))
            {
                return null;
            }
        }
        final boolean shouldDropOnto = canDropOnto(insertionPoint, modifiers);
        return new DeviceChainDropOperation(this, this, insertionPoint,
            ModifierSet.NONE.withFlag(Modifier.dropOnto, shouldDropOnto), deviceChain, insertionPoint,
            shouldDropOnto);
    }

    /** The drum mixer shared by all items, or null if they don't share one; resolved once. */
    public ValueRangeListener getDrumMixerChannel()
    {
        if (!mixerResolved)
        {
            // Set before the scan, so early null returns are final too: cachedMixer stays null and
            // later calls return it without rescanning. Items A and B both with mixer M give M. If
            // A has M and B has N, or any item lacks a ValueRangeListener extension, the result is
            // null, and an empty list gives null.
            mixerResolved = true;
            ValueRangeListener mixer = null;
            for (final Chain item : items)
            {
                final DrumMixerExtension extension =
                    (DrumMixerExtension) item.getExtension(DrumMixerExtension.class);
                if (extension instanceof ValueRangeListener)
                {
                    final ValueRangeListener channel = (ValueRangeListener) extension;
                    if (mixer == null)
                    {
                        mixer = channel;
                    }
                    else if (channel != mixer)
                    {
                        return null;
                    }
                }
                else
                {
                    return null;
                }
            }
            cachedMixer = mixer;
        }
        return cachedMixer;
    }

    /**
     * A drum mixer point is kept only when its channel is the items' shared mixer, and is then
     * converted to its insertion form. Other points go to the base class.
     */
    @Override
    public InsertionPoint adaptPoint(final InsertionPoint insertionPoint)
    {
        if (insertionPoint instanceof DrumMixerChannelInsertionPoint)
        {
            final DrumMixerChannelInsertionPoint drumMixerPoint =
                (DrumMixerChannelInsertionPoint) insertionPoint;
            if (drumMixerPoint.getMixerChannel() != getDrumMixerChannel())
            {
                return null;
            }
            return drumMixerPoint.asInsertion();
        }
        else
        {
            return super.adaptPoint(insertionPoint);
        }
    }

    @Override
    public InsertionAction visitDeviceChain(final DeviceChainInsertionPoint insertionPoint,
        final ModifierSet modifiers)
    {
        return createDeviceChainDrop(insertionPoint, modifiers);
    }

    @Override
    public InsertionAction visitDrumMixerChannel(final DrumMixerChannelInsertionPoint insertionPoint,
        final ModifierSet modifiers)
    {
        // This repeats the test in adaptPoint. With assertions off, a mismatch returns null
        // instead of failing.
        assert Checks.check(insertionPoint.getMixerChannel() == getDrumMixerChannel());
        if (insertionPoint.getMixerChannel() != getDrumMixerChannel())
        {
            return null;
        }
        DrumMixerChannelInsertionPoint adapted = insertionPoint.asInsertion();
        return new DrumMixerChannelPasteTask(this, this, adapted, insertionPoint, adapted);
    }

    @Override
    public InsertionAction visitIntelligentDevice(final IntelligentDeviceInsertionPoint insertionPoint,
        final ModifierSet modifiers)
    {
        return null;
    }

    /**
     * A header target gets a header paste whose modifiers carry dropOnto and whether layerKey was
     * set. Any other header point gets a rack insertion at its drop region and track index, and
     * keeps the point's owner.
     */
    @Override
    public InsertionAction visitTrackHeader(final TrackHeaderInsertionPoint insertionPoint,
        final ModifierSet modifiers)
    {
        final boolean shouldDropOnto = canDropOnto(insertionPoint, modifiers);
        final InsertionOwner owner = insertionPoint.getOwner();
        if (insertionPoint.isHeaderTarget())
        {
            final boolean layerAtHeader = modifiers.contains(ClipboardProperties.layerKey);
            return new TrackHeaderPasteTask(this, this, insertionPoint,
                ModifierSet.NONE
                    .withFlag(Modifier.dropOnto, shouldDropOnto)
                    .withFlag(ClipboardProperties.layerKey, layerAtHeader),
                insertionPoint, shouldDropOnto, layerAtHeader);
        }
        else
        {
            final DropRegion region = insertionPoint.getDropRegion();
            final int trackIndex = insertionPoint.getTrackIndex();
            return new RackInsertionPasteTask(this, this, insertionPoint,
                ModifierSet.NONE.withFlag(Modifier.dropOnto, shouldDropOnto),
                region, shouldDropOnto, trackIndex, owner);
        }
    }

    /**
     * Refuses when the list already contains any item. An onto point becomes a gap point: before
     * the target when shouldInsertBefore is true, otherwise after it, so index 2 in a list of 5
     * gives 2 or 3. The operation gets the adjusted point as its insertion point, while its point
     * field, read for the index at run time, is the original point.
     */
    @Override
    public InsertionAction visitChainList(final ChainListInsertionPoint insertionPoint,
        final ModifierSet modifiers)
    {
        final ListFlagCallback listContainer = insertionPoint.getChain();

        for (final Chain child : items)
        {
            if (listContainer.containsChain(child))
            {
                return null;
            }
        }

        final boolean shouldDropOnto = canDropOnto(insertionPoint, modifiers);

        ChainListInsertionPoint adjustedPoint = insertionPoint;
        if (insertionPoint.hasDropTarget())
        {
            if (insertionPoint.shouldInsertBefore())
            {
                adjustedPoint = new ChainListInsertionPoint(insertionPoint.getChain(),
                    insertionPoint.getClampedIndex(), insertionPoint.getOwner());
            }
            else
            {
                adjustedPoint = new ChainListInsertionPoint(insertionPoint.getChain(),
                    insertionPoint.getClampedIndex() + 1, insertionPoint.getOwner());
            }
        }
        return new ChainListDropOperation(this, this, adjustedPoint,
            ModifierSet.NONE.withFlag(Modifier.dropOnto, shouldDropOnto),
            insertionPoint, shouldDropOnto);
    }

    @Override
    public InsertionAction visitArrangerTrack(final ArrangerTrackInsertionPoint i,
        final ModifierSet modifiers)
    {
        return null;
    }

    /**
     * Subclasses perform the drop into chain at index, replacing when isReplace is true, and
     * signal onFinish.
     */
    protected abstract void applyDrop(final DeviceChain chain, final int index,
        final boolean isReplace, final CompletionListener onFinish);

    /**
     * Returns the backing list itself, unlike getItems, which wraps it in a read-only view.
     */
    @Override
    public final Collection getContents()
    {
        return items;
    }

    @Override
    public InsertionAction visitClipLauncherTrack(final ClipLauncherTrackInsertionPoint insertionPoint,
        final ModifierSet modifiers)
    {
        return null;
    }

    public int getItemCount()
    {
        return items.size();
    }

    public List<Chain> getItems()
    {
        return Collections.unmodifiableList(items);
    }

    public Chain getItem(final int index)
    {
        return items.get(index);
    }
}
