package com.drarovan.flt.document.core.master.device;

/** An output of a {@link Composite}, owned by the composite. */
public interface CompositeOutput {
}
