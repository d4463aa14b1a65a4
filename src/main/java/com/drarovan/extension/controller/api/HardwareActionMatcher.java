package com.drarovan.extension.controller.api;

/**
 * Decides whether a short MIDI message received on a port triggers a hardware action.
 */
@FunctionalInterface
public interface HardwareActionMatcher {

   boolean matches(int statusByte, int data1, int data2);
}
