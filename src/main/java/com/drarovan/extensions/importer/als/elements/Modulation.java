package com.drarovan.extensions.importer.als.elements;

import unnamed.ImportContext;

/**
 * An envelope within a clip (a clip envelope, or a modulation of an old set): like an automation envelope, it names
 * its target by pointee id, but it becomes the target's automation within the clip.
 */
public class Modulation extends AutomationEnvelope
{
   /**
    * @param sequencer the main sequencer of the clip's track; null for a clip outside one
    */
   public Modulation(final ImportContext context, final MainSequencer sequencer, final Clip clip)
   {
      super(context);
      assert clip != null;
      this.sequencer = sequencer;
      this.clip = clip;
   }

   @Override
   public void applyToTarget()
   {
      final AutomationTarget target = getContext().getAutomationTarget(pointeeId);
      if (target != null)
         target.applyClipEnvelope(clip.getClip(), this);
   }

   private final MainSequencer sequencer;
   private final Clip clip;
}
