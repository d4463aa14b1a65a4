package com.drarovan.flt.document.core.master.device;

import unnamed.ContextAccessor;

/** The class descriptor of a {@link ChannelStateDevice} class, as the generated classes name it at that level. */
public interface ChannelStateDescriptor extends ContextAccessor {
}
