package com.drarovan.extension.controller;

import java.util.ArrayList;
import java.util.List;

/**
 * The MIDI port names by which a controller is recognised when it is plugged in: each entry pairs the names of its
 * input ports with those of its output ports.
 */
public class AutoDetectionMidiPortNamesList {
   private final List<String[][]> entries = new ArrayList<>();

   public void add(final String[] inputNames, final String[] outputNames) {
      entries.add(new String[][]{inputNames.clone(), outputNames.clone()});
   }
}
