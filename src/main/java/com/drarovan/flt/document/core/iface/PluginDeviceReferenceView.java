package com.drarovan.flt.document.core.iface;

/**
 * A reference to a plug-in and the devices of the project that use it, as the document interfaces see it.
 */
public interface PluginDeviceReferenceView extends com.drarovan.ramona.core.MetadataTarget
{
}
