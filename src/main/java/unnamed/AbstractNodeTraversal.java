/*
 * Keeps a stack of entered windows that lie on one ancestor chain and fires enter and exit
 * callbacks as the target window changes. traverseTo exits pending windows that are neither the
 * target nor its ancestors, then enters the missing ancestors, outermost first. unwindAll exits
 * every pending window, and traverseFrom exits one window and every window entered after it.
 * Subclasses choose which windows count through shouldTraverse and handle the enter and exit
 * callbacks.
 */
package unnamed;

import com.drarovan.base.geom.Position;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

abstract class AbstractNodeTraversal {

    /**
     * Example: with A then B pending and a target D whose parent is A, B is exited, the walk from
     * D stops at A, and only D is entered.
     */
    public void traverseTo(final AbstractTopLevelWindow topLevelWindow,
        final ChildWindow childWindow, final long time, final MenuRole expressionMode,
        final boolean pressed, final ButtonSet buttonSet, final double cursorX,
        final double cursorY, final double x1, final double y1,
        final double x2, final double y2, final boolean firstModifier, final boolean secondModifier,
        final double pressure) {
        assert Assertions4.check(childWindow != null);
        // If pending empties, top keeps the last exited window; that window was already rejected
        // as the target or an ancestor, so the walk below runs up to the root.
        ChildWindow top = null;
        // exit pending nodes until reaching the target or one of its ancestors
        while (!this.pending.isEmpty()) {
            top = (ChildWindow) this.pending.peek();
            assert Assertions4.check(top != null);
            if (top == childWindow || childWindow.isDescendantOf(top)) {
                break;
            }
            this.pending.pop();
            float exitX = 0.0F;
            float exitY = 0.0F;
            this.exit(top, time, expressionMode, pressed, buttonSet, 0.0, 0.0,
                cursorX, cursorY, x1, y1, x2, y2, firstModifier, secondModifier, pressure);
        }
        final List<ChildWindow> list = new ArrayList<>();
        ChildWindow node;
        // Inserting at index 0 orders the list from outermost to innermost, so parents are entered
        // before children.
        for (node = childWindow; node != null && node != top; node = node.getParent()) {
            if (this.shouldTraverse(node)) {
                list.add(0, node);
            }
        }
        for (final ChildWindow entered : list) {
            assert Assertions4.check(entered != null);
            assert Assertions4
                .check(childWindow == entered || childWindow.isDescendantOf(entered));
            assert Assertions4.check(!this.pending.contains(entered));
            // Pushing before enter means that, inside the callback, the window is already at the
            // head of pending.
            this.pending.push(entered);
            final Position origin = entered.getOrigin();
            // The local coordinates are the cursor minus the window origin, e.g. a cursor at 120
            // over an origin at 100 gives 20.
            this.enter(entered, time, expressionMode, pressed, buttonSet, cursorX
                - origin.getX(), cursorY - origin.getY(), cursorX,
                cursorY, x1, y1, x2, y2, firstModifier, secondModifier, pressure);
        }
    }

    public void unwindAll(final long time, final MenuRole expressionMode,
        final boolean pressed, final ButtonSet buttonSet, final double cursorX,
        final double cursorY, final double x1, final double y1,
        final double x2, final double y2, final boolean firstModifier,
        final boolean secondModifier, final double pressure) {
        // push adds at the head, so the descending iterator starts at the tail and exits the
        // earliest-entered window first. Iterating a copy lets pending be changed inside the loop.
        final Iterator descendingIterator = new ArrayDeque(this.pending)
            .descendingIterator();
        while (descendingIterator.hasNext()) {
            final ChildWindow childWindow = (ChildWindow) descendingIterator
                .next();
            // The snapshot can go stale while exit runs, so only windows still pending are removed
            // and exited.
            if (this.pending.contains(childWindow)) {
                this.pending.remove(childWindow);
                this.exit(childWindow, time, expressionMode, pressed, buttonSet, 0.0,
                    0.0, cursorX, cursorY, x1, y1, x2, y2, firstModifier, secondModifier,
                    pressure);
            }
        }
    }

    /**
     * Example: with A, B, C entered in that order, traverseFrom(B) skips A and exits B, then C,
     * leaving only A pending.
     */
    public void traverseFrom(final ChildWindow childWindow,
        final long time, final MenuRole expressionMode, final boolean pressed,
        final ButtonSet buttonSet, final double cursorX, final double cursorY,
        final double x1, final double y1, final double x2, final double y2, final boolean firstModifier,
        final boolean secondModifier, final double pressure) {
        final Iterator iterator = new ArrayDeque(this.pending)
            .descendingIterator();
        while (iterator.hasNext()) {
            final ChildWindow current = (ChildWindow) iterator.next();
            if (current != childWindow
                && !current.isDescendantOf(childWindow)) {
                continue;
            }
            if (this.pending.contains(current)) {
                this.pending.remove(current);
                this.exit(current, time, expressionMode, pressed, buttonSet, 0.0,
                    0.0, cursorX, cursorY, x1, y1, x2, y2, firstModifier, secondModifier, pressure);
                // This drains the shared iterator, so the outer loop ends after the first match.
                while (iterator.hasNext()) {
                    final ChildWindow remaining = (ChildWindow) iterator
                        .next();
                    if (this.pending.contains(remaining)) {
                        this.pending.remove(remaining);
                        this.exit(remaining, time, expressionMode, pressed, buttonSet,
                            0.0, 0.0, cursorX, cursorY, x1, y1, x2, y2, firstModifier, secondModifier, pressure);
                    }
                }
            }
        }
    }

    /**
     * Windows rejected here are walked past in traverseTo but are never pushed or entered.
     */
    protected abstract boolean shouldTraverse(ChildWindow node);

    protected abstract void enter(final ChildWindow childWindow,
        final long time, final MenuRole expressionMode, final boolean pressed,
        final ButtonSet buttonSet, final double localX, final double localY,
        final double cursorX, final double cursorY, final double x1, final double y1, final double x2,
        final double y2, final boolean firstModifier, final boolean secondModifier, final double pressure);

    protected abstract void exit(final ChildWindow childWindow,
        final long time, final MenuRole expressionMode, final boolean pressed,
        final ButtonSet buttonSet, final double localX, final double localY,
        final double cursorX, final double cursorY, final double x1, final double y1, final double x2,
        final double y2, final boolean firstModifier, final boolean secondModifier, final double pressure);

    /**
     * Raw deque with the most recently entered window at its head; the assertion in traverseTo
     * keeps any window from being pushed twice.
     */
    private final Deque pending = new ArrayDeque<>();

}
