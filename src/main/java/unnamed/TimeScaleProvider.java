package unnamed;

/** A view that has a time scale: the grid and zoom limits it maps time with. */
public interface TimeScaleProvider
{
   TimeAxis getTimeMapper();
}
