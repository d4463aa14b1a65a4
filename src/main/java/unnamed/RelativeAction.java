package unnamed;

import com.drarovan.flt.control_surface.values.AbstractRangedValueProxy;

/**
 * Moves a ranged value to the target reached by relative controller moves; the values it went through on the way
 * (its turning points) are applied first, in order, so that they are not lost.
 */
public class RelativeAction extends ProxyValueChange {
   private final ValueHistory history;

   public RelativeAction(final ValueChangeContext context, final AbstractRangedValueProxy valueProxy, final double value,
                         final ValueHistory history) {
      super(context, valueProxy, value);
      this.history = history;
   }

   @Override
   public void apply() {
      if (history != null) {
         for (int i = 0; i < history.size(); ++i) {
            this.proxy.doSetNormalizedValueImmediately(history.get(i));
         }
      }
      this.proxy.doSetNormalizedValueImmediately(this.value);
   }
}
