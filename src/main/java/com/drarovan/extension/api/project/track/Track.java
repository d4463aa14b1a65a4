package com.drarovan.extension.api.project.track;

import java.util.List;

import com.drarovan.extension.api.project.component.Chain;
import com.drarovan.extension.api.project.routing.AudioSourceSelector;
import com.drarovan.extension.api.project.timeline.Clip;

/** A track of the project: its name, monitoring, input, channel (mixer and devices) and clips. */
public interface Track
{
   String getName();

   void setName(String name);

   MonitorMode getMonitorMode();

   void setMonitorMode(MonitorMode mode);

   /** Where the track takes its input from. */
   AudioSourceSelector sourceSelector();

   Chain getChain();

   List<Clip> getClips();

   void addClip(Clip clip);
}
