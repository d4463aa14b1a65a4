package com.drarovan.extension.api.project.component;

/** A device of a channel. */
public interface Device
{
   String getName();
}
