/*
 * Provides a node whose children are read back as SampleNodeChild and whose defaults come from one
 * shared SampleNodeDefault. It meets the many typed accessors of its supertypes by forwarding each
 * one to one of three methods: defaultValue for every default getter, getChildAt for every
 * child-at-index getter, and copyNode for every copy method, clone included. A change to one of
 * those three methods therefore changes every matching supertype accessor at once.
 */
package unnamed;

import java.util.List;

import com.drarovan.ramona.core.CoreNode;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.NodeCopier;

/**
 * A sample node.<br>
 * Its normal children are {@link SampleNodeChild}s.
 */
public abstract class AbstractSampleNode extends DataNode implements SampleNodeApi {
    /**
     * Copies through the shared NodeCopier and casts both the argument and the result to
     * SampleNode, so a concrete subclass that is not a SampleNode fails here with a
     * ClassCastException.
     */
    public SampleNode copyNode() {
        return (SampleNode) NodeCopier.getInstance().copy((SampleNode) this);
    }

    protected AbstractSampleNode() {
    }

    protected final void initialize() {
    }

    /**
     * Returns the same shared instance on every call, so all the default accessors below hand out
     * one object.
     */
    public SampleNodeDefault defaultValue() {
        return SampleNodeDefault.INSTANCE;
    }

    @Override
    public List getChildren() {
        return super.getChildren();
    }

    public SampleNodeChild getChildAt(int index) {
        // Reads the child through the superclass method directly, because the getDataChild
        // override in this class forwards back here and would recurse without end. The cast throws
        // ClassCastException if the stored child is not a SampleNodeChild.
        return (SampleNodeChild) super.getDataChild(index);
    }

    // Typed accessors required by the supertypes, all forwarding to the methods above

    @Override
    public CoreNodeDefault getCoreNodeDefault() {
        return defaultValue();
    }

    @Override
    public CoreNodeChild getCoreNodeChild(int index) {
        return getChildAt(index);
    }

    @Override
    public CoreNode copyCoreNode() {
        return copyNode();
    }

    @Override
    public DataNodeChild getDataChild(int index) {
        return getChildAt(index);
    }

    @Override
    public DataNodeDefault getDataNodeDefault() {
        return defaultValue();
    }

    @Override
    public DataNode copyDataNode() {
        return copyNode();
    }

    @Override
    public ValueNodeChild getValueNodeChild(int index) {
        return getChildAt(index);
    }

    @Override
    public ValueNodeDefault getValueNodeDefault() {
        return defaultValue();
    }

    @Override
    public ValueNode copyValueNode() {
        return copyNode();
    }

    @Override
    public ContainerNodeChild getContainerNodeChild(int index) {
        return getChildAt(index);
    }

    @Override
    public ContainerNodeDefault getContainerNodeDefault() {
        return defaultValue();
    }

    @Override
    public ContainerNode copyContainerNode() {
        return copyNode();
    }

    @Override
    public ListNodeDefault getListNodeDefault() {
        return defaultValue();
    }

    @Override
    public ListNode copyListNode() {
        return copyNode();
    }

    @Override
    public ObjectNodeDefault getObjectNodeDefault() {
        return defaultValue();
    }

    @Override
    public ObjectNode copyObjectNode() {
        return copyNode();
    }

    @Override
    public ModelNodeDefault getModelNodeDefault() {
        return defaultValue();
    }

    @Override
    public ModelNode copyModelNode() {
        return copyNode();
    }

    @Override
    public CoreObject copyCoreObject() {
        return copyNode();
    }

    @Override
    public CoreObjectDefault getCoreObjectDefault() {
        return defaultValue();
    }

    /**
     * Returns a NodeCopier copy instead of calling Object.clone, so no CloneNotSupportedException
     * can arise and clone gives the same result as copyNode.
     */
    @Override
    public Object clone() {
        return copyNode();
    }
}
