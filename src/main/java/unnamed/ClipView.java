/*
 * Panel view that wraps one ClipContentView and hands it the painting, the orientation and the
 * document-view role. Callers get an instance only through create, which runs init, then
 * finishInit, then an assertion on the state. This panel keeps a 4-unit content padding and has no
 * border.
 */
package unnamed;

import com.drarovan.base.geom.Orientation;
import com.drarovan.base.geom.Padding;
import com.drarovan.flt.document.core.iface.ClipBounds;
import com.drarovan.graphics.GraphicsContext;

public class ClipView extends PanelView implements OrientedView {
    private ClipContentView contentView;

    /**
     * The assertion runs only when assertions are enabled, and only after finishInit has completed
     * the setup.
     */
    public static ClipView create(ViewHost parent, ClipModel clip, boolean flag, ClipBounds bounds) {
        ClipView view = new ClipView();
        view.init(parent, clip, flag, bounds);
        view.finishInit();
        assert Invariants.isValid(view.checkState());

        return view;
    }

    protected ClipView() {
    }

    protected final void init(ViewHost parent, ClipModel clip, boolean flag, ClipBounds bounds) {
        super.initialize();
        this.setClip(clip);
        // The content view takes its context from the parent, so the parent must be usable before
        // this panel is attached to it.
        this.contentView = ClipContentView.create(parent.getContext(), clip, flag, bounds);
        this.contentView.setOwner(this);
        this.contentView.setAttached(true);
        this.addChild(this.contentView);
        this.attachTo(parent);
        // The delegate is set last, once the content view is owned, attached and added as a child.
        this.setDelegate((ViewDelegate) this.contentView);
    }

    @Override
    protected void paint(GraphicsContext gc) {
        super.paint(gc);
    }

    @Override
    protected Padding getContentPadding() {
        return this.createPadding(4L, 4L);
    }

    @Override
    protected Padding getBorderPadding() {
        return Padding.zero();
    }

    @Override
    protected void paintContent(GraphicsContext gc, PaintColor color, double v, boolean flag) {
        this.contentView.paintContent(gc, color, v, flag);
    }

    @Override
    protected void paintBorder(GraphicsContext gc, PaintColor color1, PaintColor color2) {
    }

    public DocumentView getDocumentView() {
        return this.contentView;
    }

    @Override
    public Orientation getOrientation() {
        // Orientation follows the content view, so a content change from horizontal to vertical
        // flips it with no state kept here.
        return this.contentView.isHorizontal() ? Orientation.HORIZONTAL : Orientation.VERTICAL;
    }

    public ClipContentView getContentView() {
        return this.contentView;
    }

    @Override
    public ViewNode getView() {
        return this.getDocumentView();
    }
}
