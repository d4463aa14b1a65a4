package unnamed;

/** A place in the clip launcher: a slot, and the index of the scene whose column holds it. */
public interface SlotPosition
{
   LauncherSlot getSlot();

   int getSceneIndex();
}
