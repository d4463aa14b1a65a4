/*
 * Paints selection decoration for one timeline item: a focus ring, state-dependent fills, outlines
 * and a highlight overlay. Each style comes from the shared selection theme and is drawn with the
 * item's primary and secondary colours, which are read once in the constructor. Which style is
 * used depends on two things: whether the owner window is focused and what selection state the
 * item reports when painting happens.
 */
package unnamed;

import com.drarovan.flt.widget.core.timeline.TimelineItem;
import com.drarovan.flt.widget.core.timeline.TimelineView;
import com.drarovan.flt.widget.theme.SelectionStyle;
import com.drarovan.flt.widget.theme.SelectionTheme;
import com.drarovan.graphics.BlendMode;
import com.drarovan.graphics.GraphicsContext;

public class ClipSelectionPainter extends SelectionPainterBase {
    private final ChildWindow owner;
    protected final ItemColors colors;
    private final TimelineItem selectionState;

    public ClipSelectionPainter(TimelineView receiver, TimelineItem selectionState, ChildWindow owner) {
        super(receiver);
        assert AssertUtil.require(selectionState != null);
        assert AssertUtil.require(owner != null);
        this.selectionState = selectionState;
        this.owner = owner;
        // Colours are fetched once here, so a later colour change on the item is not seen by this
        // painter.
        this.colors = selectionState.colors();
    }

    public void paint(GraphicsContext graphics) {
        // The focus ring is drawn only when the project's view settings do not hide selection and
        // the item has some selection state.
        if (!INSTANCE.project().viewSettings().isSelectionHidden() && this.selectionState.selection() != SelectionState.NOT_SELECTED) {
            this.paintFocusRing(graphics);
        }

    }

    public final boolean isFocused() {
        return this.owner.focusState() == FocusState.FOCUSED;
    }

    public void paintByState(GraphicsContext graphics) {
        SelectionState selection = this.selectionState.selection();
        // In a focused window every state gets a fill, and NOT_SELECTED falls through to the
        // unselected style. In an unfocused window a selected item only gets an outline, and an
        // unselected one gets nothing.
        if (this.isFocused()) {
            if (selection == SelectionState.SELECTED) {
                this.paintSelected(graphics);
            } else if (selection == SelectionState.IMPLICITLY_SELECTED) {
                this.paintImplicit(graphics);
            } else {
                this.paintUnselected(graphics);
            }
        } else if (selection != SelectionState.NOT_SELECTED) {
            this.paintOutline(graphics);
        }
    }

    public SelectionTheme theme() {
        return INSTANCE.selectionTheme();
    }

    private void paintWithColors(GraphicsContext graphics, SelectionStyle style) {
        this.paintSelection(graphics, this.colors.primary(), this.colors.secondary(), style);
    }

    private void paintSelected(GraphicsContext graphics) {
        this.paintWithColors(graphics, this.theme().selected());
    }

    private void paintImplicit(GraphicsContext graphics) {
        this.paintWithColors(graphics, this.theme().implicitlySelected());
    }

    private void paintUnselected(GraphicsContext graphics) {
        this.paintWithColors(graphics, this.theme().unselected());
    }

    private void paintFocusRing(GraphicsContext graphics) {
        this.paintWithColors(graphics, this.theme().focusRing());
    }

    private void paintOutline(GraphicsContext graphics) {
        this.paintWithColors(graphics, this.theme().outline());
    }

    public void paintHighlight(GraphicsContext graphics, double start, double end) {
        // The highlight is white added with BlendMode.ADD, at 0.15 alpha in a focused window and
        // 0.05 otherwise, so it brightens the underlying pixels more strongly when focused.
        float alpha = this.isFocused() ? 0.15F : 0.05F;
        PaintColor color = PaintColor.WHITE.withAlpha(alpha);

        this.paintOverlay(graphics, start, end, PaintColor.TRANSPARENT, color, BlendMode.ADD);
    }
}
