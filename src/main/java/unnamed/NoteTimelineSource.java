/*
 * Declares a subtype of TimelineSource that adds no members of its own.
 */
package unnamed;

public interface NoteTimelineSource extends TimelineSource {
    
}
