/*
 * Carries touch and pen data on top of the base input event: position values go to the superclass,
 * and the pen, pressure and contact details stay in final fields. The constructor stores the
 * contact area in screen coordinates. withTransform gives a copy whose position is converted into
 * another transform.
 */
package unnamed;

import com.drarovan.base.geom.DoubleRectangle;

import java.util.EnumSet;

/**
 * Abstract base class for touch events.
 *
 */
public abstract class TouchEventBase extends BaseInputEvent
{
	protected TouchEventBase(ChildWindow transform, ContentRoot window, long timestamp,
			PointerKind source, MenuRole origin, boolean consumed, double screenX, double screenY, double topLevelX, double topLevelY,
			double localX, double localY, double deltaX, double deltaY,
			double pressure, double tilt,
			int pointerId, int sourceIndex,
			double rawX, double rawY, double twist, DoubleRectangle contactArea, EnumSet penbuttons, boolean captured,
			double assumedZ)
	{
		// Modifiers are always empty, and the last three arguments are fixed values; the assumedZ
		// parameter is instead assigned at the end of the constructor.
		super(transform, window, timestamp, origin, consumed,
			ButtonSet.NONE, localX,
			deltaX, topLevelX, screenY,
			topLevelY, deltaY, screenX, localY,
			true, false, 1.0);
		this.pressure = pressure;
		this.tilt = tilt;
		this.pointerId = pointerId;
		this.sourceType = source;
		this.sourceIndex = sourceIndex;
		this.rawX = rawX;
		this.rawY = rawY;
		this.twist = twist;
		// Translating a new rectangle leaves the caller's rectangle unchanged; the shift turns
		// local into screen coordinates, e.g. localX 20 and screenX 500 move x 10 to 490.
		this.contactArea = new DoubleRectangle(contactArea);
		this.contactArea.translate(screenX - localX, screenY - localY);
		this.penButtons = penbuttons;
		this.captured = captured;
		this.assumedZ = assumedZ;
		// The touch point must fall inside the translated area.
		assert Assertions4.check(this.contactArea.contains(screenX, screenY));
	}

	public TouchEventBase withTransform(ChildWindow from, ChildWindow to)
	{
		// The receiver keeps its position; only the copy's x, y and transform are converted from
		// 'from' to 'to'.
		TouchEventBase copy = (TouchEventBase) copy();
		copy.x = TransformUtil.convertX(from, x, to);
		copy.y = TransformUtil.convertY(from, y, to);
		copy.transform = to;
		return copy;
	}

	/**
	 * The touch pointer id, used to identify the logical finger.
	 */
	@Override
	public int getPointerId()
	{
		return pointerId;
	}

	/**
	 * Returns the kind of pointer (pen or touch).
	 */
	public PointerKind getSourceType() 
	{
		return sourceType;
	}

	/**
	 * Returns the source index of the pointer.
	 */
	public int getSourceIndex()
	{
		return sourceIndex;
	}

	public double getRawX()
	{
		return rawX;
	}

	public double getRawY()
	{
		return rawY;
	}

	/**
	 * Returns the touch contact area, moved to screen coordinates.
	 *
	 */
	public DoubleRectangle getContactArea()
	{
		return contactArea;
	}

	/**
	 * Returns the set of pen buttons pressed.
	 */
	public EnumSet getPenButtons()
	{
		// Callers must check for a pen source first.
		assert Assertions4.check(sourceType == PointerKind.PEN);
		return penButtons;
	}

	private final EnumSet penButtons;
	protected final int pointerId;
	private final int sourceIndex;
	private final PointerKind sourceType;
	private final DoubleRectangle contactArea;
	private final double pressure, tilt, rawX, rawY, twist;
}
