/*
 * A list layout widget that lays its children out vertically by default, fixes its minimum size
 * along the layout axis and reports no maximum. Each add or remove of a child re-applies an
 * alternating 0.0/1.0 alignment to every child. Hit testing walks the children from a given index
 * down to zero, while painting walks the children list in order with one shared clip rectangle.
 * create() runs orientation and section setup, then postInit, then the validity assertion, in that
 * order; the protected constructor alone does none of this.
 */
package unnamed;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.base.geom.Orientation;
import com.drarovan.base.geom.SizeRequest;
import com.drarovan.graphics.GraphicsContext;
import java.util.List;

public class SendContainerSection extends SendContainerSectionBase implements SendContainerProvider
{
    static final boolean assertionsDisabled = !SendContainerSection.class.desiredAssertionStatus();

    /**
     * Construction order matters: orientation and section setup happen before postInit, and the
     * isValid check runs only when assertions are enabled.
     */
    public static SendContainerSection create() {
        final SendContainerSection sc = new SendContainerSection();
        sc.initSection2();
        sc.postInit();
        if (!assertionsDisabled && !AssertUtil.check(sc.isValid())) {
            throw new AssertionError();
        }
        return sc;
    }

    protected SendContainerSection() {
    }
    
    protected final void initSection2()
    {
        // Orientation is set before the base initSection hook runs.
        super.initOrientation(Orientation.VERTICAL);
        this.initSection();
    }
    
    @Override
    protected SizeRequest computeMinSize()
    {
        // Only the axis matching the orientation is overridden: vertical pins the height to 37,
        // horizontal pins the width to 75, and the other dimension keeps the superclass value.
        final SizeRequest size = super.computeMinSize();
        if (this.getLayoutOrientation().isVertical()) {
            size.setHeight(37L);
        }
        else {
            size.setWidth(75L);
        }
        return size;
    }

    @Override
    protected SizeRequest computeMaxSize ()
    {
        // Reports an unbounded size, leaving no maximum in either direction.
        return this.getUnboundedSize();
    }


    @Override
    public void addChild(final ChildWindow w, final int flags)
    {
        super.addChild(w, flags);
        // Parity is recomputed for all children because an insertion shifts the index of every
        // later child.
        this.applyStripeLayout();
    }

    @Override
    protected void removeChild(final ChildWindow w, final int index)
    {
        super.removeChild(w, index);
        // Removing a child shifts later indices down by one and flips their parity: with three
        // children, removing index 1 moves the old index 2 (alignment 0.0) to index 1, which then
        // gets 1.0.
        this.applyStripeLayout();
    }

    // odd children get 1.0, even children 0.0 along the layout axis
    void applyStripeLayout()
    {
        for (int i = 0; i < this.getChildCount(); ++i)
        {
            final boolean stripe = (i & 0x1) != 0x0;
            if (this.getLayoutOrientation().isVertical()) {
                this.getChild(i).setVerticalAlignment(stripe ? 1.0f : 0.0f);
            }
            else {
                this.getChild(i).setHorizontalAlignment(stripe ? 1.0f : 0.0f);
            }
        }
    }

    @Override
    public int findChildAt(final double currentX, final double currentY, final int flags)
    {
        // These preconditions are checked only when assertions are on: the point lies in and hits
        // this container, and flags is a valid child index that serves as the start of the search.
        if (!assertionsDisabled && !AssertUtil.check(this.contains(currentX, currentY))) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !AssertUtil.check(this.isHit(currentX, currentY))) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !AssertUtil.check(flags >= 0 && flags < this.getChildCount())) {
            throw new AssertionError();
        }
        // Searches downward from index flags, the reverse of paintChildren's order, converting the
        // point into each child's coordinates: a point at (30, 20) over a child at (10, 5) is
        // tested as (20, 15). Hidden children are skipped, and -1 means no child at or below flags
        // matched.
        for (int i = flags; i >= 0; --i) {
            final ChildWindow w = this.getChild(i);
            final double ccwX = currentX - w.getX();
            final double ccwY = currentY - w.getY();
            if (w.isShown() && w.contains(ccwX, ccwY) && w.isHit(ccwX, ccwY)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void paintChildren(final GraphicsContext gc)
    {
        if (!assertionsDisabled && !AssertUtil.check(this.isLaidOut())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !AssertUtil.check(this.children != null)) {
            throw new AssertionError();
        }
        // One clip rectangle, asserted non-empty, is reused for every child.
        final IntRectangle clipRect = gc.getClipBounds();
        if (!assertionsDisabled && !AssertUtil.check(!clipRect.isEmpty())) {
            throw new AssertionError();
        }
        for (final ChildWindow ch : (List<ChildWindow>) this.children) {
            this.paintChild(gc, ch, clipRect);
        }
    }
}
