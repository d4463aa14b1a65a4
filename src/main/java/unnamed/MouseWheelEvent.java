/*
 * Wheel scroll event built on PointerEvent that adds a step count, a scroll unit, an orientation
 * and a continuous flag, all fixed at construction. The geometry arguments reach PointerEvent
 * unchanged, while the touch flag, the positioned flag and assumed Z are fixed values rather than
 * taken from the caller.
 */
package unnamed;

import com.drarovan.base.geom.Orientation;

/**
 * A wheel scrolling event.
 *
 */
public class MouseWheelEvent extends PointerEvent
{
	public MouseWheelEvent(ChildWindow t, ContentRoot w, long time, MenuRole p, boolean consumed, ButtonSet modifiers,
			double screenX, double screenY, double topLevelX, double topLevelY, double localX, double localY,
			double deltaX, double deltaY, int steps, WheelUnit scrollUnit,
			Orientation orientation, boolean isContinuous)
	{
		// A wheel event is never created as touch-originated or positioned, and its assumed Z is
		// always 1.0.
		super(t, w, time, p, consumed, modifiers, screenX, screenY, topLevelX, topLevelY, localX, localY, deltaX, deltaY, false, false, 1.0);
		this.steps = steps;
		this.scrollUnit = scrollUnit;
		this.orientation = orientation;
		this.precise = isContinuous;
	}

	/**
	 * Returns the steps for this scroll event.
	 */
	public int getSteps()
	{
		return steps;
	}

	/**
	 * Returns the scroll unit.
	 */
	public WheelUnit getScrollUnit()
	{
		return scrollUnit;
	}

	public Orientation getOrientation()
	{
		return orientation;
	}

	/**
	 * Shows steps and orientation but neither the scroll unit nor the continuous flag.
	 */
	@Override
	public String toString()
	{
		return "MouseWheelEvent[" + "x=" + getX() + ",y=" + getY() + ",topLevelX=" + getTopLevelX()
				+ ",topLevelY=" + getTopLevelY() + ",screenX=" + getScreenX() + ",screenY=" + getScreenY()
				+ ",modifiers=" + getModifiers() + ",steps=" + getSteps() + ",orientation=" + getOrientation() + "]";
	}

	private final int steps;
	private final WheelUnit scrollUnit;
	private final Orientation orientation;
	private final boolean precise;
}
