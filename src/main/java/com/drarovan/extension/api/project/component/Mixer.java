package com.drarovan.extension.api.project.component;

import com.drarovan.extension.api.project.parameter.BooleanParameter;
import com.drarovan.extension.api.project.parameter.RealParameter;

/** The mixer section of a channel. */
public interface Mixer
{
   /** The volume, as a gain factor (1 is 0 dB). */
   RealParameter getVolume();

   /** The pan, from -1 (left) to 1 (right). */
   RealParameter getPan();

   /** Whether the channel is on (not muted). */
   BooleanParameter getActive();
}
