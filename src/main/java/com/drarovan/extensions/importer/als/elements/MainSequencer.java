package com.drarovan.extensions.importer.als.elements;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.ImportContext;

/**
 * The main sequencer of a track: its monitoring mode and its arrangement clips, which go into the track. It keeps the
 * fade-out of the clip last read, which a following clip's crossfade takes as its fade-in.
 */
public class MainSequencer extends XmlElement
{
   /** Live's monitoring "Auto". */
   static final int MONITORING_AUTO = 1;

   public MainSequencer(final ImportContext context, final ConcreteTrack track)
   {
      super(context);
      this.track = track;
   }

   @Override
   public void handleElement(final String qualifiedName, final Attributes attributes) throws IOException
   {
      super.handleElement(qualifiedName, attributes);
      if (qualifiedName.equals("MonitoringEnum"))
         monitoringMode = getIntAttribute(attributes, "Value");
      else if (qualifiedName.equals("Sample/ArrangerAutomation/Events/AudioClip"))
      {
         final double time = getTimeAttribute(attributes, "Time");
         final com.drarovan.extension.api.project.timeline.AudioClip clip = getFactory().createAudioClip(time, 0);
         track.getTrack().addClip(clip);
         getContext().pushElement(new AudioClip(getContext(), clip, this));
      }
   }

   /** Live's monitoring mode: 0 in, 1 auto, 2 off. */
   public int getMonitoringMode()
   {
      return monitoringMode;
   }

   public double getLastFadeOutLength()
   {
      return lastFadeOutLength;
   }

   public void setLastFadeOutLength(final double length)
   {
      lastFadeOutLength = length;
   }

   private final ConcreteTrack track;
   private int monitoringMode = MONITORING_AUTO;
   private double lastFadeOutLength;
}
