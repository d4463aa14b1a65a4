package unnamed;

/**
 * An interface which provides position information for an element.
 *
 */
public interface PositionedElement
{
	/**
	 * Get the element's transform.
	 */
	ChildWindow getTransform();

	/**
	 * Sets the position of the element.
	 *
	 */
	void setPosition(double x, double y);

	/**
	 * Returns the index in the source element, -1 by default.
	 */
	default int getIndex()
	{
		return -1;
	}
}
