package unnamed;

/** A part of the automation of a lane entry besides its main lane (a clip launcher slot of the entry, say). */
public interface LaneSection {
}
