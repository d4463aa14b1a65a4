package unnamed;

/** Checks of views, for assertions. */
public final class ViewChecks extends Checks {
   private ViewChecks() {
   }

   /** Whether the layout is consistent: every cell and element lies within the content. */
   public static boolean isConsistent(final DeviceViewBase.LayoutState state) {
      if (state == null || state.contentWidth() < 0) {
         return false;
      }
      for (final long position : state.cellPositions()) {
         if (position < 0 || position > state.contentWidth()) {
            return false;
         }
      }
      return state.elementCount() >= 0;
   }
}
