/*
 * Visitor for device drop targets, with one method per point kind, each returning the action to
 * run. Because it extends DrumPadInsertionHandler, it also handles drum pads.
 */
package com.drarovan.flt.document.core.iface.clipboard.device;

import unnamed.ModifierSet;
import unnamed.InsertionAction;

public interface DeviceInsertionVisitor extends DrumPadInsertionHandler
{
    InsertionAction visitDeviceChain(DeviceChainInsertionPoint insertionPoint, ModifierSet modifiers);

    InsertionAction visitChainList(ChainListInsertionPoint chainListInsertionPoint, ModifierSet modifiers);

    InsertionAction visitDrumMixerChannel(DrumMixerChannelInsertionPoint insertionPoint,
        final ModifierSet modifiers);

    InsertionAction visitIntelligentDevice(IntelligentDeviceInsertionPoint intelligentDeviceInsertionPoint,
        final ModifierSet modifiers);
}
