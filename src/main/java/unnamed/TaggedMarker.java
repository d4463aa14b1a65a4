/*
 * Adds no members; an implementing type gets only what Tag declares.
 */
package unnamed;

public interface TaggedMarker extends Tag {

}
