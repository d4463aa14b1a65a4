/*
 * Keeps a list of Child entries and runs work over them: merging their results, visiting them in
 * order, and checking that each child's target fits a value type the subclass names. Subclasses
 * supply resolveTarget, which insertChild applies before a child enters the list, and
 * getValueType, which validate checks against. insertAll takes items from other ChildContainer
 * parents, or items with no parent, and moves the insert position forward once for each item
 * placed.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Visitor;
import com.drarovan.ramona.core.InvariantFailedException;

import java.util.Collection;
import java.util.List;

public abstract class ChildContainer extends AbstractContainer implements Container {
    protected ChildContainer() {
    }

    /**
     * Calls the inherited initialize and then reset, in that order.
     */
    protected final void reinitialize() {
        super.initialize();
        reset();
    }

    @Override
    public Result combineResults() {
        CombinedResult combined = null;
        Result result1 = null;

        // A single result is returned as is; several are merged into one combined result
        for (Child child : (List<Child>) getChildren()) {
            Result result2 = child.combineResults();
            if (result2 != null) {
                if (result1 == null) {
                    result1 = result2;
                } else if (combined == null) {
                    combined = new CombinedResult(result1, result2);
                } else {
                    combined.add((ResultPart) result2);
                }
            }
        }

        if (combined != null) {
            return combined;
        } else {
            return result1;
        }
    }

    @Override
    public void insertChild(Child child, int i) {
        // The target is resolved before super.insertChild, so the child enters the list already
        // holding its resolved target.
        refreshChild(child);
        super.insertChild(child, i);
    }

    private void refreshChild(Child child) {
        Target target = resolveTarget(child, child.getTarget());
        // This compares references, so only a different object is written back, and that object
        // must be a MutableTarget or the cast throws.
        if (target != child.getTarget()) {
            child.setTarget((MutableTarget) target);
        }
    }

    public void addChild(Child child) {
        // The assertion requires the child to be among the children already; removeChild and
        // detachChild assert the same.
        assert Assertions6.check(getChildren().contains(child));
        attach((Item) child);
    }

    public void removeChild(Child child) {
        assert Assertions6.check(getChildren().contains(child));
        detach((Item) child);
    }

    public void detachChild(Child child) {
        assert Assertions6.check(getChildren().contains(child));
        release((Item) child);
    }

    @Override
    public void insertAll(Collection collection, int i) {
        int index = i;

        for (Item item : (Collection<Item>) collection) {
            // Skips this container and items already in the tree. Items whose parent is neither
            // null nor a ChildContainer are skipped as well, and no skipped item moves index
            // forward.
            if (this != item && !isInTree(item)) {
                if (item.getParent() instanceof ChildContainer) {
                    ((ChildContainer) item.getParent()).unlink((Child) item, false);
                    int count = getChildCount();
                    // After unlinking, the position is clamped to the current child count.
                    // Example: i = 5 with 3 children puts the first item at 3 and moves index to
                    // 6.
                    addAt((Child) item, Math.min(count, index++));
                } else if (item.getParent() == null) {
                    // Items with no parent use index without clamping.
                    addAt((Child) item, index++);
                }
            }
        }
    }

    @Override
    public void addItem(Item item) {
        detachEntry((Child) item);
    }


    protected abstract Target resolveTarget(Child child, Target target);

    protected abstract Class getValueType();

    @Override
    public boolean visitAll(Visitor visitor) {
        for (Child child : (List<Child>) getChildren()) {
            // Stops at the first child whose accept returns false; an empty list yields true.
            if (!child.accept(visitor)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void validate() throws InvariantFailedException {
        super.validate();

        for (Child child : (List<Child>) getChildren()) {
            // These checks run only when assertions are enabled.
            assert Assertions6.check(child.getTarget() != null);
            assert Assertions6.check(getValueType().isAssignableFrom(child.getTarget().getClass()));
        }
    }
}
