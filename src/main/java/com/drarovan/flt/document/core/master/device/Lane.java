package com.drarovan.flt.document.core.master.device;

import unnamed.ExportPhase;
import unnamed.ProcessingGraph;
import unnamed.ProcessingNode;

/**
 * A lane of devices (the devices of a chain between two split points): it is scheduled as one node and exports its
 * devices into the processing graph.
 */
public interface Lane extends ProcessingNode {

   /**
    * Exports the lane's devices in the given phase (their nodes, then their connections), after the component that
    * feeds the lane when one is given; returns the node that the lane's signal leaves through.
    */
   ProcessingNode export(ProcessingGraph processing, Object feedingComponent, ExportPhase phase);

   /** The split of the lane into chains, or {@code null} when it does not split. */
   LaneSplit getSplit();

   /** The devices of the lane, in signal order. */
   DeviceList getDevices();
}
