/*
 * An immutable parameter holding a source curve together with start and end values, a step size
 * and a tolerance. All fields are set once by the constructor and only read through getters.
 */
package unnamed;

public class ScaledValues extends ParameterBase2 {
   private final Curve source;
   private final double startValue;
   private final double endValue;
   private final double stepSize;
   private final double tolerance;

   public ScaledValues(Curve source, double startValue, double endValue, double stepSize, double tolerance) {
      this.source = source;
      this.startValue = startValue;
      this.endValue = endValue;
      this.stepSize = stepSize;
      this.tolerance = tolerance;
   }

   public Curve getSource() {
      return this.source;
   }

   public double getStartValue() {
      return this.startValue;
   }

   public double getEndValue() {
      return this.endValue;
   }

   public double getStepSize() {
      return this.stepSize;
   }

   public double getTolerance() {
      return this.tolerance;
   }
}
