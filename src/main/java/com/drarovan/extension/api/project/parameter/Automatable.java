package com.drarovan.extension.api.project.parameter;

import com.drarovan.extension.api.project.timeline.Clip;

/** A parameter whose value may change over time: by the arrangement's automation, or within a clip. */
public interface Automatable
{
   String getName();

   AutomationEvents getAutomation();

   void setAutomation(AutomationEvents events);

   /** The automation within the clip (times relative to the clip's start), as absolute values. */
   void setClipAutomationAbsolute(Clip clip, AutomationEvents events);
}
