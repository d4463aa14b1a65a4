package com.drarovan.flt.document.core.master.device;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ParameterFactory;
import unnamed.ParameterScale;

/**
 * A device with several signal inputs and one output, all in one channel layout. Subclasses create the ports
 * ({@link #createPorts()}); they are created again when the layout or the number of inputs changes.
 */
public abstract class MultiInputDevice extends MetadataHolder {
   public static final int DEFAULT_INPUT_COUNT = 2;

   private final List<ParameterFactory> inputs = new ArrayList<>();
   private ParameterFactory output;
   private String typeId;
   private boolean created;

   protected MultiInputDevice() {
   }

   protected final void initInputs() {
      inputs.clear();
   }

   protected final void initOutputs() {
      output = null;
   }

   /** Ends creation: creates the ports. */
   public void finishCreation() {
      refreshPorts();
      created = true;
   }

   @Override
   public boolean isValid() {
      return super.isValid() && output != null && inputs.size() == DEFAULT_INPUT_COUNT
         && inputs.stream().allMatch(p -> p.isInput() && p.getScale() == ParameterScale.STEREO);
   }

   protected final void setTypeId(final String typeId) {
      this.typeId = typeId;
   }

   /** Creates the inputs ({@link #addInput}) and the output ({@link #setOutput}). */
   protected abstract void createPorts();

   /** Creates the ports again. */
   protected final void refreshPorts() {
      inputs.clear();
      output = null;
      createPorts();
   }

   public int getInputCount() {
      return DEFAULT_INPUT_COUNT;
   }

   protected final void addInput(final ParameterFactory input) {
      inputs.add(input);
   }

   public List<ParameterFactory> getInputs() {
      return Collections.unmodifiableList(inputs);
   }

   protected final void setOutput(final ParameterFactory output) {
      this.output = output;
   }

   /** The object that the ports belong to: the device itself. */
   public MetadataHolder getContext() {
      return this;
   }

   public ParameterScale getChannelLayout() {
      return ParameterScale.STEREO;
   }

   /** Called when the channel layout changed; the number of channels is given. */
   protected void onChannelChanged(final int channelIndex) {
   }
}
