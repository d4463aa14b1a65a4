/*
 * Pinch gesture event that adds a zoom value to BaseGestureEvent, passing state and touch count
 * through along with the pointer geometry and modifiers.
 */
package unnamed;

/**
 * This event describes a pinch zoom gesture.
 *
 */
public class PinchGestureEvent extends BaseGestureEvent
{
	public PinchGestureEvent(ChildWindow transform, ContentRoot root, long time, MenuRole origin, boolean consumed,
			ButtonSet modifiers, double screenX, double screenY, double topLevelX, double topLevelY, double localX,
			double localY, double deltaX, double deltaY, int state, int touchCount,
			double zoom)
	{
		super(transform, root, time, origin, consumed, modifiers, screenX, screenY, localX, localY, topLevelX, topLevelY, deltaX, deltaY, state, touchCount);
		this.zoom = zoom;
	}

	/**
	 * Returns the current zoom level.
	 */
	public double getZoom()
	{
		return zoom;
	}

	/**
	 * Prints the zoom and the X delta, under the label deltaZ, alongside the coordinates and
	 * modifiers.
	 */
	@Override
	public String toString()
	{
		return "PinchGestureEvent[" + "x=" + getX() + ",y=" + getY() + ",topLevelX=" + getTopLevelX()
				+ ",topLevelY=" + getTopLevelY() + ",screenX=" + getScreenX() + ",screenY=" + getScreenY()
				+ ",deltaZ=" + getDeltaX() + ",modifiers=" + getModifiers() + ",zoom="
				+ getZoom() + "]";
	}

	/**
	 * Stored exactly as given; no range is enforced on it.
	 */
	private final double zoom;
}
