package com.drarovan.extension.controller.api;

/**
 * An element of a controller's hardware surface (a knob, a button, a light), placed at a position on the surface.
 */
public interface HardwareElement {
}
