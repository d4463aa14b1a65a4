/*
 * Base for range components that apply their default value before marking themselves active on
 * activation, and clear the active flag on deactivation.
 */
package unnamed;

public abstract class ActivationBase extends RangeComponent implements Activatable {
   protected ActivationBase() {
   }

   protected final void updateRange(int from, int to) {
      super.setRange(from, to);
      this.refresh();
   }

   @Override
   public void activate() {
      super.activate();
      this.applyValue(this.getDefaultValue());
      this.setActive(true);
   }

   @Override
   public void deactivate() {
      super.deactivate();
      this.setActive(false);
   }
}
