/*
 * Reads one clip element of a Live Set. handleElement records the clip's start, end, name and loop
 * values as its nested XML elements arrive, and gives each clip envelope to a new Modulation
 * pushed onto the context. finish then writes what was read to the project's clip.
 */
package com.drarovan.extensions.importer.als.elements;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.ImportContext;

/**
 * A clip of a Live Set: its place (CurrentStart, CurrentEnd, in beats), name, loop and clip envelopes, given to the
 * project's clip when the clip's element ends.
 */
public class Clip extends XmlElement
{
   public Clip(final ImportContext parent, final com.drarovan.extension.api.project.timeline.Clip clip)
   {
      super(parent);
      this.clip = clip;
      // Starts from the project clip's own start, so a clip element without CurrentStart keeps its
      // place.
      this.currentStart = clip.getStart();
   }

   @Override
   public void handleElement(final String qualifiedName, final Attributes attributes) throws IOException
   {
      super.handleElement(qualifiedName, attributes);
      if (qualifiedName.equals("CurrentStart"))
         currentStart = getTimeAttribute(attributes, "Value");
      else if (qualifiedName.equals("CurrentEnd"))
         currentEnd = getTimeAttribute(attributes, "Value");
      else if (qualifiedName.equals("Name"))
         name = getStringAttribute(attributes, "Value");
      else if (qualifiedName.equals("Loop/LoopStart"))
         loopStart = getTimeAttribute(attributes, "Value");
      else if (qualifiedName.equals("Loop/LoopEnd"))
         loopEnd = getTimeAttribute(attributes, "Value");
      else if (qualifiedName.equals("Loop/StartRelative"))
         startRelative = getTimeAttribute(attributes, "Value");
      else if (qualifiedName.equals("Loop/LoopOn"))
         loopEnabled = getBooleanAttribute(attributes, "Value");
      else if (qualifiedName.equals("Envelopes/Envelopes/ClipEnvelope"))
         getContext().pushElement(new Modulation(getContext(), null, this));
   }

   @Override
   public void finish() throws IOException
   {
      super.finish();
      clip.setStart(currentStart);
      // A missing CurrentEnd leaves currentEnd at 0, and an end before the start would give a
      // negative length; both become 0. For example, start 6 and end 4 give 0, not -2.
      clip.setDuration(Math.max(0, currentEnd - currentStart));
      // A missing or empty name leaves the project clip's name as it was.
      if (name != null && !name.isEmpty())
         clip.setName(name);
      clip.setPlayStart(getStartOffset());
      clip.setLoop(loopEnabled, loopStart, loopEnd);
   }

   public com.drarovan.extension.api.project.timeline.Clip getClip()
   {
      return clip;
   }

   public boolean isLoopEnabled()
   {
      return loopEnabled;
   }

   public double getLoopEnd()
   {
      return loopEnd;
   }

   /** Where in its content (beats) the clip starts playing. */
   public double getStartOffset()
   {
      // The loop start plus the offset relative to it: loopStart 2 and startRelative 1 give a play
      // start of 3 beats.
      return loopStart + startRelative;
   }

   private final com.drarovan.extension.api.project.timeline.Clip clip;
   private double currentStart;
   private double currentEnd;
   private String name;
   private boolean loopEnabled;
   private double loopStart;
   private double loopEnd;
   private double startRelative;
}
