package unnamed;

/**
 * A grid of cells that content can be inserted into (a device's modulator grid). Grids nest as their devices do:
 * the grid of a device inside another device lies inside that device's grid.
 */
public interface GridTarget
{
   /** Whether this grid lies inside the other grid (its device is nested in the other grid's device). */
   boolean isNestedIn(GridTarget other);
}
