/*
 * Marker interface that adds no members to BaseView.
 */
package unnamed;

public interface ExtendedView extends BaseView {

}
