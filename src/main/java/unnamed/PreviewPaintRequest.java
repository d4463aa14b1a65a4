package unnamed;

import com.drarovan.base.geom.DoublePoint;

/**
 * Asks a drag action to mark for repainting what its preview covers: sent while the pointer moves over an editor,
 * with the pointer's position (widget pixels) and whether a button is down.
 */
public class PreviewPaintRequest
{
   private final DoublePoint position;
   private final boolean buttonDown;

   public PreviewPaintRequest(final DoublePoint position, final boolean buttonDown)
   {
      assert Checks.check(position != null);
      this.position = position;
      this.buttonDown = buttonDown;
   }
}
