/*
 * A writable parent node whose children are kept in a ChildList. Any added child that is itself a
 * Parent gets this list set as its parent.
 */
package unnamed;

public class ParentedList implements ParentNode {

    private final ChildList items = new ChildList();

    private Parent parent;

    private Object value;

    public ParentedList() {
        // The no-argument form stores a null value, which toString then prints as "null".
        this(null);
    }

    public ParentedList(Object value) {
        this.value = value;
    }

    @Override
    public Children getChildren() {
        return items;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    public void addChild(Object o) {
        items.add(o);
        if (o instanceof Parent) {
            ((Parent) o).setParent(this);
        }
    }

    @Override
    public void setParent(Parent parent) {
        this.parent = parent;
    }

    @Override
    public String toString() {
        return "{" + ParentedList.class + "=" + value + "}";
    }

}
