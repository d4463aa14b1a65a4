package unnamed;

/**
 * What a dialog on an automation clip hands out (to its expressions and its type's members): the clip.
 */
public interface AutomationClipHandles
{
   AutomationClip getClip();
}
