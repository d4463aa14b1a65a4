/*
 * An empty subtype of SourceBase that declares no members.
 */
package unnamed;

public interface TrackSource
    extends SourceBase {
}
