package com.drarovan.extensions.importer.als.elements;

/**
 * What an automation envelope of a Live Set targets (by the target's pointee id): a parameter, which takes the
 * envelope as its arrangement automation or as the automation within a clip.
 */
public interface AutomationTarget
{
   void applyEnvelope(AutomationEnvelope envelope);

   void applyClipEnvelope(com.drarovan.extension.api.project.timeline.Clip clip, AutomationEnvelope envelope);
}
