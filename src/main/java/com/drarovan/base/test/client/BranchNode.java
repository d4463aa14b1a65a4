/*
 * Wraps a GroupNode as a view whose child method looks up a named child and returns a BranchNode
 * for a group, a LeafNode for a test run, or null when absent.
 */
package com.drarovan.base.test.client;

public class BranchNode extends NodeView
{
    public BranchNode(NodeContext n, GroupNode node)
    {
        super(n, node);
    }
    
    public NodeView child(String name)
    {
        final TestEntry entry = (TestEntry)this.lookup(() -> {
            return ((GroupNode)this.node).findChild(name);
        });
        if (entry == null)
        {
            return null;
        }
        if (entry instanceof GroupNode)
        {
            return new BranchNode(this.getContext(), (GroupNode)entry);
        }
        return new LeafNode(this.getContext(), (TestRun)entry);
    }
}
