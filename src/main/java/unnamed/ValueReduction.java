package unnamed;

import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

/**
 * An event of a controller that changes a value of a proxy, queued for the document thread. Events with the same
 * reduction key that are still queued are merged into one ({@link #reduce}), which is then applied as one change
 * ({@link #toReducible}). It belongs to no window.
 */
public abstract class ValueReduction extends CurrentEvent {
   protected final ControlSurfaceObject mControlSurfaceObject;

   protected ValueReduction(final ControlSurfaceObject object) {
      super(null);
      assert Checks.check(object != null);
      mControlSurfaceObject = object;
   }

   /** Events with equal keys can be merged. */
   public abstract Object getReductionKey();

   /** Merges a later event with the same key into this one. */
   public abstract void reduce(CurrentEvent other);

   /** The change that this (merged) event makes. */
   public abstract ReducibleValue toReducible();

   /** The values each mapped by the function, as a new array. */
   public static double[] map(final double[] values, final java.util.function.DoubleUnaryOperator function) {
      return DoubleArrays.map(values, function);
   }
}
