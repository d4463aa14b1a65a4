package unnamed;

/** The region of a clip on its lane, as its painters ask it (its data: start, length, selection). */
public interface ClipRegion
{
   boolean isSelected();
}
