/*
 * Abstract timeline item list whose many interface bridge methods each delegate to one of three
 * sources. getKind always reports the default kind. getItem casts the inherited element at an
 * index to a timeline entry. getOwner returns what the shared object copier produces for this
 * item. setRange checks initialization only when assertions are enabled, then leaves the actual
 * change to subclasses through applyRange.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ObjectCopier;

import java.util.List;

public abstract class TimelineItemBase extends ItemListBase implements TimelineItemModel {

    protected TimelineItemBase() {
        super();
    }

    protected final void lockLayout() {
    }

    public TimelineItem getOwner() {
        // Each call goes through ObjectCopier rather than returning a stored reference. It casts
        // this to TimelineItem, so every concrete subclass must be one.
        return (TimelineItem) ObjectCopier.getInstance().copy((TimelineItem) this);
    }

    public TimelineItemKind getKind() {
        return TimelineItemKind.DEFAULT;
    }

    @Override
    public List getItems() {
        return super.getItems();
    }

    public TimelineEntry getItem(int i) {
        // Reads through super.getElement because getElement is overridden below to call this
        // method, and calling the override here would recurse.
        return (TimelineEntry) super.getElement(i);
    }

    public final void setRange(double start, double end, EventSink donor) {
        // With assertions disabled, applyRange is reached even on an item that is not initialized.
        assert this.isInitialized();

        applyRange(start, end, donor);
    }

    protected abstract void applyRange(double start, double end, EventSink donor);

    @Override
    public ValueTypeInfo getKindBridge() {
        return this.getKind();
    }

    @Override
    public EventKey getPoint(int i) {
        return this.getItem(i);
    }

    @Override
    public MetadataTarget getOwnerBridge() {
        return this.getOwner();
    }

    @Override
    public ListElement getElement(int i) {
        return this.getItem(i);
    }

    @Override
    public KindInfo getKindAlt() {
        return this.getKind();
    }

    @Override
    public ItemListBase getOwnerAlt() {
        return this.getOwner();
    }

    @Override
    public SlotElement getSlot(int i) {
        return this.getItem(i);
    }

    @Override
    public KindDescriptor getKindSlot() {
        return this.getKind();
    }

    @Override
    public SlotOwner getOwnerSlot() {
        return this.getOwner();
    }

    @Override
    public InsertEvent getEntry(int i) {
        return this.getItem(i);
    }

    @Override
    public EntryKind getKindEntry() {
        return this.getKind();
    }

    @Override
    public EntryOwner getOwnerEntry() {
        return this.getOwner();
    }

    @Override
    public KindReference getKindRef() {
        return this.getKind();
    }

    @Override
    public ReferenceOwner getOwnerRef() {
        return this.getOwner();
    }

    @Override
    public TaggedKind getKindTag() {
        return this.getKind();
    }

    @Override
    public TaggedOwner getOwnerTag() {
        return this.getOwner();
    }

    @Override
    public MarkKind getKindMark() {
        return this.getKind();
    }

    @Override
    public MarkOwner getOwnerMark() {
        return this.getOwner();
    }

    @Override
    public MetadataHolder getOwnerCopy() {
        return this.getOwner();
    }

    @Override
    public ResetType getKindCopy() {
        return this.getKind();
    }

    @Override
    public Object clone() {
        // Returns the copier's result for this item, so copying goes through ObjectCopier and not
        // Object.clone.
        return this.getOwner();
    }
}
