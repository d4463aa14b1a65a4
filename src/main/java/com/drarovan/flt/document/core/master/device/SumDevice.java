/*
 * A multi-input device implementing SummingProcessor with one output port, tagged with the type id
 * "SUM". create runs initialize, which sets up inputs and outputs, then finishCreation.
 * createPorts adds one input per input count and a single output, all in the current channel
 * layout, and a channel change rebuilds the ports through refreshPorts.
 */
package com.drarovan.flt.document.core.master.device;

import unnamed.Assertions6;
import unnamed.ParameterFactory;
import unnamed.SummingProcessor;

public class SumDevice extends MultiInputDevice implements SummingProcessor {

    public static SumDevice create() {
        final SumDevice device = new SumDevice();
        device.initialize();
        device.finishCreation();
        assert Assertions6.verify(device.isValid());

        return device;
    }

    protected void initialize() {
        initInputs();
        initOutputs();
    }

    protected SumDevice() {
    }

    @Override
    public void finishCreation() {
        super.finishCreation();
        setTypeId("SUM");
    }

    /**
     * Every port is built from getContext() and getChannelLayout(), so all inputs and the output
     * share the same layout.
     */
    @Override
    protected void createPorts() {
        for (int i = 0; i < getInputCount(); i++) {
            addInput(ParameterFactory.createInput(getContext(), getChannelLayout()));
        }
        setOutput(ParameterFactory.createOutput(getContext(), getChannelLayout()));
    }

    @Override
    protected void onChannelChanged(final int channelIndex) {
        super.onChannelChanged(channelIndex);
        refreshPorts();
    }
}
