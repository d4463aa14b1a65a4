package com.drarovan.extension.controller.api;

/**
 * A hardware control that reports absolute positions (a knob or fader with end stops).
 */
public interface AbsoluteHardwareControl extends HardwareElement {
}
