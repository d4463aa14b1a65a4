package unnamed;

/**
 * What the dialog that saves an automation clip hands out: the clip as the document that is written.
 */
public interface AutomationClipSaveHandles extends AutomationClipHandles
{
   AutomationClipDocument getAutomationClip();
}
