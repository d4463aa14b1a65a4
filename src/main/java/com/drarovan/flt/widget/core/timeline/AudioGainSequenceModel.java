package com.drarovan.flt.widget.core.timeline;

import unnamed.AbstractWidget2;

/** The widget that shows the gain of audio events as a sequence (described by {@link AudioGainSequenceWidget}). */
public class AudioGainSequenceModel extends AbstractWidget2 implements SequenceLayout, SequenceRenderer
{
   public AudioGainSequenceModel()
   {
   }
}
