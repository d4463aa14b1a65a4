package unnamed;

/** What a painted clip region shows: its name and colour, and whether it is selected. */
public interface RegionController
{
   String getName();

   PaintColor getColor();

   boolean isSelected();
}
