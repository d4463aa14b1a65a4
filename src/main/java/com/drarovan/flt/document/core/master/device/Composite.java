package com.drarovan.flt.document.core.master.device;

/**
 * A component made of member components: its input port i is fed by member i, and its outputs are
 * {@link CompositeOutput}s whose index selects the composite's matching input.
 */
public interface Composite {
   CompositeMember getMember(int index);

   int indexOf(CompositeOutput output);

   InputPorts getInputs();
}
