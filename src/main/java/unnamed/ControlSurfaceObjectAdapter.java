package unnamed;

import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

/**
 * Adapts a proxy of a controller extension to the hardware controls bound to it: creates the value they read and
 * set.
 */
public abstract class ControlSurfaceObjectAdapter {
   protected final ControlSurfaceObject mControlSurfaceObject;

   protected ControlSurfaceObjectAdapter(final ControlSurfaceObject object) {
      assert Checks.check(object != null);
      mControlSurfaceObject = object;
   }

   public abstract ProxyValue createValue();
}
