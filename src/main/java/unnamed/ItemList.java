/*
 * Adapts a list base to the item-list interface by sending each accessor to one of three places:
 * the abstract getSource, getOwner, or item lookups that cast the inherited results to ListItem.
 * Subclasses must supply getSource, and onInit is final and empty, so they cannot hook into it.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import java.util.List;

public abstract class ItemList extends ListBase implements ItemListApi {
    protected ItemList() {
    }

    protected final void onInit() {
    }

    public abstract Source getSource();

    public Owner getOwner() {
        // Throws unless a subclass overrides it, so getContextAccess, getOwnerBase, getOwnerRef
        // and getContextAccessor throw IllegalStateException as well.
        throw new IllegalStateException();
    }

    public ListItem getFirstItem() {
        return (ListItem) super.getFirstRef();
    }

    @Override
    public List getChildren() {
        return super.getChildren();
    }

    public ListItem getItem(int i) {
        // Calls super.itemAt rather than the override below, which sends the call back here, so
        // the two never recurse; getFirstItem does the same with getFirstRef.
        return (ListItem) super.itemAt(i);
    }

    @Override
    public ContextAccess getContextAccess() {
        return getOwner();
    }

    @Override
    public MetadataTarget getItemTarget(int i) {
        return this.getItem(i);
    }

    @Override
    public OwnerBase getOwnerBase() {
        return this.getOwner();
    }

    @Override
    public MetadataTarget getFirstTarget() {
        return this.getFirstItem();
    }

    @Override
    public MetadataTarget getMetadataTarget() {
        return this.getSource();
    }

    @Override
    public ListBase getSourceBase() {
        return this.getSource();
    }

    @Override
    public MetadataHolder itemAt(int i) {
        return this.getItem(i);
    }

    @Override
    public MetadataHolder getFirstRef() {
        return this.getFirstItem();
    }

    @Override
    public OwnerRef getOwnerRef() {
        return this.getOwner();
    }

    @Override
    public SourceRef getSourceRef() {
        return this.getSource();
    }

    @Override
    public MetadataHolder getMetadataHolder() {
        return this.getSource();
    }

    @Override
    public ContextAccessor getContextAccessor() {
        return this.getOwner();
    }

    @Override
    public Object clone() {
        // clone returns the object from getSource.
        return this.getSource();
    }

    @Override
    public ItemInfo getFirstInfo() {
        return this.getFirstItem();
    }
}
