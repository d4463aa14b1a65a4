package unnamed;

import com.drarovan.flt.document.core.master.TimeSpan;

/**
 * The time base of a timeline or of a curve made from breakpoints: the span of beat time that it covers (its
 * curves are laid out from the start of that span).
 */
public interface TimeBase
{
   /** The span of beat time covered. */
   TimeSpan getTimeSpan();
}
