/*
 * Touch-down event that derives its contact width and height from the contact rectangle and passes
 * them, along with all other arguments, to TouchEventBase.
 */
package unnamed;

import com.drarovan.base.geom.DoubleRectangle;

import java.util.EnumSet;

/**
 * Touch down event.
 *
 */
public class TouchPressedEvent extends TouchEventBase
{
	public TouchPressedEvent(ChildWindow transform, ContentRoot window, long timestamp,
			PointerKind source, MenuRole origin, boolean consumed, double screenX, double screenY, double topLevelX,
			double topLevelY, double localX, double localY, double deltaX, double deltaY, int pointerId,
			DoubleRectangle contactArea, EnumSet penbuttons, boolean captured, double assumedZ)
	{
		// contactArea must be non-null, because its size is read inside the super call; the int
		// after pointerId and the three doubles that follow it are passed as zero.
		super(transform,window,timestamp,source,origin,consumed,screenX,screenY,topLevelX,topLevelY,localX,localY,
				deltaX,deltaY,contactArea.getWidth(),contactArea.getHeight(), pointerId,0,
				0.0,0.0,0.0,contactArea,penbuttons,captured,assumedZ);
	}

	/**
	 * Shows the pointer ID but not the contact area or the pen buttons.
	 */
	@Override
	public String toString()
	{
		return "TouchPressedEvent[" + "x=" + getX() + ",y=" + getY() + ",topLevelX=" + getTopLevelX()
				+ ",topLevelY=" + getTopLevelY() + ",screenX=" + getScreenX() + ",screenY=" + getScreenY()
				+ ",modifiers=" + getModifiers() + ", ID=" + getPointerId() + "]";
	}

}
