/*
 * Marker interface that adds no members to ValueHolderBase.
 */
package unnamed;

public interface ValueHolder4 extends ValueHolderBase {
}
