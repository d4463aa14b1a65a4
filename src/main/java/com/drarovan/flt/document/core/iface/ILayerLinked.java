package com.drarovan.flt.document.core.iface;

/**
 * An object that is linked across the layers of a layer device: values pasted into it may be pasted into its
 * counterparts in the other layers too.
 */
public interface ILayerLinked {
}
