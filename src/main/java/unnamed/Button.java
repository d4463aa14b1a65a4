package unnamed;

/** A button of a panel: pressing it (while enabled) runs its action; it may be pressed from code ({@link #open()}). */
public class Button extends TextButton {
   private float scale = 1f;
   private Delay delay = new Delay(0);

   public Button(final String text, final Runnable action) {
      super(text);
      setAction(action);
   }

   /** Presses the button (as a click does): runs its action if it is enabled. */
   public void open() {
      click();
   }

   public float getScale() {
      return scale;
   }

   /** Scales the button's size (1: its own size). */
   public void setScale(final float scale) {
      assert AssertUtil.check(scale > 0);
      this.scale = scale;
      invalidate();
   }

   /** How long a press waits before the action runs again while held. */
   public void setDelay(final Delay delay) {
      assert AssertUtil.check(delay != null);
      this.delay = delay;
   }
}
