package unnamed;

/**
 * The time grid of a view (the name the views use for {@link com.drarovan.flt.widget.core.timeline.TimeAxis}).
 */
public interface TimeAxis extends com.drarovan.flt.widget.core.timeline.TimeAxis
{
}
