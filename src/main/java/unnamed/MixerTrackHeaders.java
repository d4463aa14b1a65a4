/*
 * Holds the mixer's track headers and creates their child widgets from the MixerContext passed at
 * creation. The model view, editor and strip factories build identical TrackHeaderView instances
 * from the context's header source. The node factory builds a TrackHeaderLabel over a drop region.
 * setHeaderState pushes a badge value into every header view and label under this widget.
 * applyBindings copies an overlay style onto each bound child when an OverlayProvider is found.
 * One HeaderOverlay is created lazily and reused.
 */
package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.flt.document.core.iface.DocumentTrack;
import com.drarovan.flt.document.core.iface.DropRegion;

/**
 * MixerTrackHeaders
 */
public class MixerTrackHeaders extends MixerTrackHeadersBase
    implements MixerTrackHeadersAccess
  {
    public static MixerTrackHeaders create(
          DropRegion parent,
          MixerContext context
        )
      {
        var instance = new MixerTrackHeaders();

        instance.init(parent, context);

        instance.completeInit();

        assert AssertUtil.isTrue(instance.isValid());

        return instance;
      }

    protected MixerTrackHeaders()
      {
      }

    protected final void init(
          DropRegion parent,
          MixerContext context
        )
      {
        super.initWidget(parent, context);

        initLayout();
      }

    @Override
    protected boolean initPane()
      {
        return false;
      }

    /**
     * Casts whatever the base widget holds as state, so a state that is not a MixerContext throws
     * ClassCastException here.
     */
    public MixerContext getTrackState()
      {
        return (MixerContext) super.getState();
      }

    /**
     * Created on the first getOverlay call and shared by every later call.
     */
    private HeaderOverlay overlay;

    @Override
    public HighlightOwner getOverlay(
          double x,
          double y,
          MenuRole role,
          DoubleRectangle bounds,
          int hue
        )
      {
        // The position, role, bounds and hue arguments are ignored, and every call returns the
        // same overlay for this instance.
        if (overlay == null)
          overlay =  new HeaderOverlay(this);

        return overlay;
      }

    public void setHeaderState(
          int badge,
          boolean borderedArea
        )
      {
        // Visits each HeaderPart descendant. When borderedArea is true, disabled parts are
        // skipped. Parts that are neither a TrackHeaderView nor a TrackHeaderLabel are left
        // unchanged. Example: with badge 3 and borderedArea true, an enabled view gets setState(3)
        // and a disabled label is skipped.
        GeometryUtil.forEachDescendant(this, HeaderPart.class, (part) -> {
          if (borderedArea && !part.isEnabled())
            return;

          if (part instanceof TrackHeaderView) {
            var viewer = (TrackHeaderView) part;
            viewer.setState(badge);
          }
          else if (part instanceof TrackHeaderLabel) {
            var label = (TrackHeaderLabel) part;
            label.setState(badge);
          }
        });
      }

    @Override
    protected void applyBindings(
          ChildWindow child,
          DocumentTrack track
        )
      {
        // The base bindings are applied first, so the overlay style is set on a child that is
        // already bound.
        super.applyBindings(child, track);

        var overlay = (OverlayProvider) findComponent(OverlayProvider.class);
        if (overlay != null) {
          // The cast assumes every bound child is a HeaderPart; any other child throws
          // ClassCastException once an OverlayProvider exists.
          HeaderPart handle = (HeaderPart) child;
          handle.setOverlayStyle(overlay.getOverlayStyle());
        }
      }

    @Override
    public ModelContext getState()
      {
        // Does not recurse, because getTrackState reads super.getState rather than this override.
        return getTrackState();
      }

    protected TrackHeaderView createHeaderWidget(
        ViewContext desc)
      {
        MixerContext state = getTrackState();
        return TrackHeaderView.create(desc, state.getHeaderSource(), state);
      }

    protected TrackHeaderLabel createHeaderPanel(
          DropRegion dropRegion
        )
      {
        return TrackHeaderLabel.create(dropRegion, getTrackState());
      }

    protected TrackHeaderView createStripWidget(
          ViewContext desc
        )
      {
        MixerContext state = getTrackState();
        return TrackHeaderView.create(desc, state.getHeaderSource(), state);
      }

    protected TrackHeaderView createMeterWidget(
          ViewContext desc
        )
      {
        MixerContext state = getTrackState();
        return TrackHeaderView.create(desc, state.getHeaderSource(), state);
      }

    @Override
    protected ChildWindow createPaneStrip(
          ViewContext desc
        )
      {
        // The strip maps to the meter widget and the editor maps to the strip widget. All three
        // helpers build the same kind of view from the same header source.
        return createMeterWidget(desc);
      }

    @Override
    protected ChildWindow createPaneEditor(
          ViewContext desc
        )
      {
        return createStripWidget(desc);
      }

    @Override
    protected ChildWindow createPaneNode(
          DropRegion dropRegion
        )
      {
        return createHeaderPanel(dropRegion);
      }

    @Override
    protected ChildWindow createModelView(
          ViewContext desc
        )
      {
        return createHeaderWidget(desc);
      }
  }
