package unnamed;

/**
 * ProcessorMarker
 */
public interface ProcessorMarker extends ProcessorMarkerBase
  {
  }
