package com.drarovan.audio.prefs;

/** The description of an engine node that the preferences register: its id, name and kind. */
public class NodeDescriptor
{
    public NodeDescriptor( final int nodeId, final String nodeName, final String nodeKind )
    {
        assert Checks.check( nodeName != null && nodeKind != null );
        this.nodeId = nodeId;
        this.nodeName = nodeName;
        this.nodeKind = nodeKind;
    }

    public int getNodeId() { return nodeId; }
    public String getNodeName() { return nodeName; }
    public String getNodeKind() { return nodeKind; }

    @Override
    public String toString()
    {
        return nodeKind + " " + nodeId + " \"" + nodeName + "\"";
    }

    private final int nodeId;
    private final String nodeName;
    private final String nodeKind;
}
