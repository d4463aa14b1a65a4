package unnamed;

/** A section of a lane entry with an automation curve of its own. */
public interface NestedSection extends LaneSection {
   AutomationSectionBase getSection();
}
