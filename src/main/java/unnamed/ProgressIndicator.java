package unnamed;

/** A bar that shows how far a task got (0 to 1), or, while that is not known, that it is running (indeterminate). */
public class ProgressIndicator extends ChildWindow {
   /** The progress of an indicator as a value that can be set from outside (say, to follow a task's progress). */
   public final class ProgressProperty {
      public double get() {
         return progress;
      }

      public void set(final double value) {
         setProgress(value);
      }
   }

   private ProgressStyle style = new ProgressStyle(PaintColor.ACCENT, PaintColor.DARK, 4);
   private boolean indeterminate;
   private double progress;
   private final ProgressProperty progressProperty = new ProgressProperty();

   protected ProgressIndicator() {
   }

   public static ProgressIndicator create() {
      return new ProgressIndicator();
   }

   public void setStyle(final ProgressStyle style) {
      assert AssertUtil.check(style != null);
      this.style = style;
      requestRedraw();
   }

   public void setIndeterminate(final boolean indeterminate) {
      this.indeterminate = indeterminate;
      requestRedraw();
   }

   public double getProgress() {
      return progress;
   }

   /** Sets the progress, kept between 0 and 1. */
   public void setProgress(final double value) {
      final double clamped = Math.max(0.0, Math.min(1.0, value));
      if (clamped == progress)
         return;
      progress = clamped;
      requestRedraw();
   }

   public ProgressProperty progressProperty() {
      return progressProperty;
   }
}
