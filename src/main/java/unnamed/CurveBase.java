package unnamed;

import com.drarovan.flt.document.core.master.TimeSpan;

/**
 * The base of automation curves made from another description (breakpoints, an envelope): the span of beat time
 * the curve covers, and the building of its points from that description.
 */
public abstract class CurveBase
{
   private final TimeSpan timeSpan;

   protected CurveBase(final TimeSpan timeSpan)
   {
      assert Checks.check(timeSpan != null);
      this.timeSpan = timeSpan;
   }

   /** Builds the curve's points from its description. */
   public abstract void buildPoints();
}
