/*
 * Marker interface for model listeners that follow selections.
 */
package unnamed;

public interface SelectionListener extends ModelListener
{

}
