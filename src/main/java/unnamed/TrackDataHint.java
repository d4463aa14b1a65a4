/*
 * An empty subtype of DataHint with no members of its own.
 */
package unnamed;

public interface TrackDataHint
    extends DataHint {

}
