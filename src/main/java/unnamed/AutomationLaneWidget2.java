/*
 * Builds the arranger lane for an automation track as a stacked composer: an optional section of
 * automation layer widgets on top, then a list of nested lanes, one per child track, each built
 * recursively through createFromTrack. The class also handles drag-and-drop. resolveInsertionPoint
 * maps the pointer's x to an index among the nested lanes. onInsertionChanged stores the resulting
 * AutomationLaneInsertionPoint. paintOverlay draws a marker at that index. Instances must come
 * from the static factories, which run initialize, then finishInit, then the consistency
 * assertion, in that order.
 */
package unnamed;

import com.drarovan.base.geom.Edge;
import com.drarovan.flt.document.core.iface.DocumentLane;
import com.drarovan.flt.document.core.iface.DocumentTrack;
import com.drarovan.flt.document.core.iface.clipboard.track.AutomationLaneInsertionPoint;
import com.drarovan.graphics.GraphicsContext;

import java.util.Objects;
import java.util.function.Consumer;

public class AutomationLaneWidget2 extends LaneWidget implements AutomationLaneApi, DropLocationHandler
{
        
	public static AutomationLaneWidget2 createFromTrack(final DocumentTrack track, final LaneWidgetFactory laneFactory, final TrackItem trackItem, final ArrangerContext arrangerContext)
	{
		final InsertionTarget insertionTarget = arrangerContext.getInsertionTarget();
		// The flag that decides whether the layer section is built, and whether it is collapsible,
		// is the insertion target's primary flag combined with its secondary setting's flag.
		return createLane(track, laneFactory, trackItem, insertionTarget.getPrimaryFlag().combine(insertionTarget.getSecondarySetting().toFlag()).combine(insertionTarget.getSecondarySetting().toFlag()), arrangerContext);
	}

        
	public static AutomationLaneWidget2 createDefault(final DocumentTrack track, final LaneWidgetFactory laneFactory, final ArrangerContext arrangerContext)
	{
		// Passes a null TrackItem; createFromTrack and createLane forward it to initialize
		// unchanged.
		return createFromTrack(track, laneFactory, null, arrangerContext);
	}

        
	private static
	AutomationLaneWidget2 createLane(
		final DocumentTrack doctrack,
		final LaneWidgetFactory chwcontext,
		final TrackItem trackItem,
		final ObservableBoolean observable,
		final ArrangerContext rack)
	{
		// The widget is built empty by the protected constructor and only becomes usable after
		// initialize and finishInit run.
		final AutomationLaneWidget2 lane = new AutomationLaneWidget2();
		lane.initialize(doctrack.getLane(), chwcontext, trackItem, observable, rack);
		lane.finishInit();
		assert AssertUtil.check(lane.isConsistent());
		return lane;
	}

        
	/**
	 * Nested lanes for the child tracks. resolveInsertionPoint and paintInsertionPoint measure
	 * positions against this list and its items.
	 */
	private LaneList points;
	/**
	 * Current drop target. Null means no marker is drawn.
	 */
	private AutomationLaneInsertionPoint insertionPoint; 

	protected AutomationLaneWidget2()
	{
	}

	protected final void initialize(
		final DocumentLane doclane,
		final LaneWidgetFactory chwcontext,
		final TrackItem trackItem,
		final ObservableBoolean observable,
		final ArrangerContext rack)
	{
		assert AssertUtil.check(doclane != null);
		assert AssertUtil.check(chwcontext != null);
		// The base lane must be initialised before setLane and before getTheme is used for the
		// fills below.
		super.initLane();
		setLane(doclane);
		assert AssertUtil.check(chwcontext != null);
		final MenuComposer menuComposer = MenuComposer.create();
		menuComposer.setLayoutMode(1);
		menuComposer.setFill((Fill) getTheme().getBackgroundFill());
		final LaneContent clipItems = doclane.getContent();
		// The layer section is built when the flag is observable or currently true. A constant
		// false flag leaves it out entirely.
		if (observable.isObservable() || observable.getBoolValue()) {
			final PendingResult pending = PendingResult.create();
			// Each layer entry becomes a widget. For a TrackLane, the plain widget from the
			// factory is wrapped in an AutomationLayerWidget, whose targets are bound to the
			// track's lane, the timeline's insertion target value, the per-layer state in the
			// arranger context, and this lane's shared state and mode. For other lanes, the plain
			// widget is returned.
			pending.setItemFactory(given -> {
				final AutomationLayer laneLayer = (AutomationLayer) given;
				final ChildWindow toolbar = chwcontext.createWidget(laneLayer);
				if (doclane instanceof TrackLane) {
					final AutomationLayerWidget automationMenu = AutomationLayerWidget.create(laneLayer, toolbar, true, rack);
					final TrackLane trackLane = (TrackLane) doclane;
					final InsertionTarget automation = doclane.getDocument().getTimeline().getTarget();
					bind(automationMenu.trackTarget(), trackLane.getTrack().getLane());
					bind(automationMenu.laneTarget(), automation.getValue());
					bind(automationMenu.layerTarget(), rack.getLayerState(laneLayer));
					bind(automationMenu.sharedStateTarget(), sharedStateProperty());
					bind(automationMenu.sharedModeTarget(), sharedModeProperty());
					
					return automationMenu;
				}
				
				return toolbar;
			});
			// Keeps the section's items in step with the document lane's layer entries.
			ControlHandle.connect(pending.itemsProperty(), doclane.getLayers().entries());
			if (observable.isObservable()) {
				// An observable flag gets a wrapper collapsing toward the bottom edge, with
				// visibility bound to the flag so it can be shown and hidden later. A fixed true
				// flag adds the section directly.
				final CollapsibleWrapper wrapper = CollapsibleWrapper.wrap(pending, Edge.BOTTOM);
				bind(wrapper.visibleProperty(), observable);
				menuComposer.add(wrapper);
			} else {
				menuComposer.add(pending);
			}
		}
		// The nested-lane list is added after the layer section, so it sits below it in the
		// composer.
		points = createPointsLayer(chwcontext, rack, clipItems.getItems());
		menuComposer.add(points);
		setContent(menuComposer);
	}

	private LaneList createPointsLayer(final LaneWidgetFactory chwcontext, final ArrangerContext rack, final ItemSource sink) {
		final LaneList lanePoints = LaneList.create();
		lanePoints.setLayoutMode(1); 
		lanePoints.setFill((Fill) getTheme().getBackgroundFill());
		// Items are expected to be ChildTrack instances, and each becomes another
		// AutomationLaneWidget2 built with the factory's child factory. Lanes therefore nest as
		// deep as the track hierarchy.
		lanePoints.setItemFactory(given -> {
			final ChildTrack doclane = (ChildTrack) given;
			return createFromTrack(doclane, chwcontext.childFactory(doclane), chwcontext.getTrackItem(), rack);
		});
		lanePoints.setItems(sink);
		return lanePoints;
	}

	@Override
	public
	InsertionPoint resolveInsertionPoint(final DataSource dragItem,  final DragEvent dropData) {
		final long pointerX = (long) dropData.getX();
		// The list's left edge in this widget's coordinates. Pointer and item positions are
		// compared in this shared space.
		final long pointsX = GeometryUtil.toAncestorX(points, 0L, this);
		// A pointer past the list's right edge appends after the last nested lane.
		if (pointerX >= pointsX + points.getWidth()) {
			return createInsertionPoint(pointerX, points.getItemCount(), dropData);
		}
		final int itemIndex = points.indexAt(pointerX - pointsX);
		if (itemIndex >= 0) {
			final ChildWindow item = points.getItem(itemIndex);
			final long itemX = GeometryUtil.toAncestorX(item, 0L, this);
			final long itemWidth = item.getWidth();
			assert AssertUtil.checkBounds((pointerX >= pointsX) && (pointerX <= itemX + itemWidth));
			// Over an item, the item's left half inserts before it and the right half inserts
			// after it. With itemX 100 and width 40, pointer 115 (≤ 120) gives itemIndex, and
			// pointer 130 gives itemIndex + 1.
			if (pointerX <= itemX + (itemWidth / 2L)) {
				return createInsertionPoint(pointerX, itemIndex, dropData);
			} else {
				return createInsertionPoint(pointerX, itemIndex + 1, dropData);
			}
		}
		// A negative indexAt result is decoded as -(insertion index) - 1, so -3 means insert at
		// index 2.
		final int insertionIndex = -itemIndex - 1;
		return createInsertionPoint(pointerX, insertionIndex, dropData);
	}

	private InsertionPoint createInsertionPoint(final long x,  final int insertionIndex,  final DragEvent dropData) {
		final DocumentTrack doctrack = getDocumentTrack();
		// The point records the track, the index among its nested lanes, and the timeline's
		// current insertion time.
		final TimeValue baseTime = doctrack.getDocument().getTimeline().getInsertionTime();
		return new AutomationLaneInsertionPoint(doctrack, insertionIndex, baseTime);
	}

	@Override
	public
	void onInsertionChanged(final InsertAction dndState,  final InsertionPoint insertionPoint) {
		// A drag state that is null, or whose point is some other kind, clears the marker.
		setInsertionPoint(toInsertionPoint(dndState));
	}

	private AutomationLaneInsertionPoint toInsertionPoint(final InsertAction dndState) {
		if (dndState == null) {
			return null;
		} else if (dndState.getInsertionPoint() instanceof AutomationLaneInsertionPoint) {
			return (AutomationLaneInsertionPoint) dndState.getInsertionPoint();
		} else {
			return null;
		}
	}

	private void setInsertionPoint(final AutomationLaneInsertionPoint insertionPoint) {
		// Objects.equals handles nulls on either side. A repaint is requested only when the target
		// actually changes.
		if (!Objects.equals(insertionPoint, this.insertionPoint)) {
			this.insertionPoint = insertionPoint;
			repaint();
		}
	}

	@Override
	protected boolean hasOverlay()
	{
		return true;
	}

	@Override 
	protected
	void paintOverlay(final GraphicsContext painter) {
		// The base overlay is painted first so the insertion marker lands on top of it.
		super.paintOverlay(painter); 
		if (insertionPoint != null) {
			paintInsertionPoint(painter);
		}
	}

	private void paintInsertionPoint(final GraphicsContext painter) {
		final int insertionIndex = insertionPoint.position();
		final int numPoints = points.getItemCount();
		assert AssertUtil.checkBounds(insertionIndex <= numPoints);
		final long x;
		// With no nested lanes, the marker sits 2 pixels inside this lane's right edge.
		if (numPoints == 0) {
			x = getWidth() - 2;
		} else {
			// An index at or past the end puts the marker 2 pixels inside the last item's right
			// edge. Otherwise it goes 1 pixel left of the item at the index, converted into this
			// widget's coordinates.
			final boolean insertAtEnd = (insertionIndex >= numPoints) && (numPoints > 0);
			final ChildWindow item = insertAtEnd ? points.getItem(numPoints - 1) : points.getItem(insertionIndex);
			final long itemX = insertAtEnd ? item.getWidth() - 2 : -1;
			x = GeometryUtil.toAncestorX(item, itemX, this);
		}
		final long y = 0;
		final long height = getHeight();
		final MarkerPainter lineStyle = getMarkerPainter();
		lineStyle.paint(this, painter, x, y, height, null);
	}

	public void setSelectedIndex(int index) {
	    // Passes the index to each AutomationLayerWidget that GeometryUtil.forEachChild finds
	    // under this lane.
	    GeometryUtil.forEachChild(this, AutomationLayerWidget.class, (Consumer<AutomationLayerWidget>) modulePoint -> {
	        modulePoint.selectIndex(index);
	    });
	}
}
