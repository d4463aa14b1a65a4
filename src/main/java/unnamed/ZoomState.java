package unnamed;

import com.drarovan.flt.document.core.iface.PositionContext;

/** The horizontal zoom a lane is painted at: where times lie (pixels) and the time at a pixel. */
public interface ZoomState extends PositionContext
{
}
