package com.drarovan.flt.document.core.iface.clipboard.automation;

import unnamed.InsertionAction;
import unnamed.InsertionVisitor;
import unnamed.ModifierSet;

/** Content that can be pasted into automation: over a time selection in a clip editor, or into a track's lane. */
public interface AutomationInsertionPointVisitor extends InsertionVisitor
{
   InsertionAction visitClipEditorAutomation(ClipEditorAutomationInsertionPoint point, ModifierSet options);

   InsertionAction visitTrackEditorAutomation(TrackEditorAutomationInsertionPoint point, ModifierSet options);
}
