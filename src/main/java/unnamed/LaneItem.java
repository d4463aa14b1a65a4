package unnamed;

/** An item of a track's list of lane entries (an automation lane entry, a note lane entry, ...). */
public interface LaneItem {
}
