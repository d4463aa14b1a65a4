package com.drarovan.flt.library.metadata.master;

/**
 * The metadata of a plug-in file (a single plug-in file, or a container of plug-ins), as the library's metadata
 * readers return it: the program's {@link unnamed.PluginMetadata} under the library's name.
 */
public interface PluginMetadata extends unnamed.PluginMetadata
{
}
