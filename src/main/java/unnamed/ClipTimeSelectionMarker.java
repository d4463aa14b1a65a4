package unnamed;

public interface ClipTimeSelectionMarker extends SelectionTarget {
}
