package com.drarovan.extension.controller.api;

/**
 * The surface of a controller as its extension describes it: the hardware elements it has and where they are.
 */
public interface HardwareSurface {
}
