/*
 * Assembles the automation track header. It binds the track, runs the base layout hook, creates
 * the default automation lane for the track, and stacks that lane with a 6-pixel shadow on its top
 * edge.
 */
package unnamed;

import com.drarovan.base.geom.Edge;
import com.drarovan.flt.document.core.iface.DocumentTrack;

import java.util.EnumSet;

public class AutomationTrackHeaderWidget extends AutomationTrackHeaderBase implements AutomationTrackHeaderApi
{
	public static AutomationTrackHeaderWidget create(final DocumentTrack track, final LaneWidgetFactory laneFactory, final ArrangerContext arrangerContext)
	{
		final AutomationTrackHeaderWidget widget = new AutomationTrackHeaderWidget();
		// initialize must run before finishInit; the consistency assertion is checked only after
		// both have run.
		widget.initialize(track, laneFactory, arrangerContext);
		widget.finishInit();
		assert WidgetAssertions.check(widget.isConsistent());
		return widget;
	}
	
	protected AutomationTrackHeaderWidget()
	{
	}
	
	protected final void initialize(final DocumentTrack track, final LaneWidgetFactory laneFactory, final ArrangerContext arrangerContext)
	{
		// The track is set first, because the lane built below is created from the same track.
		super.setTrack(track);
		initLayout();
		final AutomationLaneWidget2 lane = AutomationLaneWidget2.createDefault(track, laneFactory, arrangerContext);
		final ShadowWidget shadow = ShadowWidget.create(EnumSet.of(Edge.TOP));
		shadow.setSize(6);
		shadow.setStyle(getStyle("Shadow"));
		// The lane and the shadow share one stacked body, so the shadow is drawn over the lane's
		// top edge.
		setBody(StackLayout.of(new ChildWindow[] {lane, shadow}));
	}
}
