package com.drarovan.extension.api.project.component;

/** The drum pads of a drum machine device: a component that the device's chains (one a pad) belong to. */
public interface DrumPads
{
}
