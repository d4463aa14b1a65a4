/*
 * Contract for a selectable timeline container that adds and removes ItemListener instances,
 * exposes its lane, paint, zoom and style properties, and adds or removes offsets for time
 * anchors.
 */
package unnamed;

public interface ContainerView extends Lifecycle, com.drarovan.flt.widget.core.timeline.TimelineItem, Selectable {

    boolean isSelectable();

    void addItem(ItemListener listener);

    void removeItem(ItemListener listener);

    LaneModel getLaneModel();

    PaintContext getPaintContext();

    @Override
    ViewHandle getViewHandle();

    StyleProperty getPrimaryStyle();

    StyleProperty getSecondaryStyle();

    StyleProperty getAccentStyle();

    StyleProperty getSelectionStyle();

    ZoomModel getZoomModel();

    double addOffset(TimeAnchor anchor);

    double removeOffset(TimeAnchor anchor);

}
