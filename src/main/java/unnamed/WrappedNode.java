/*
 * Node built on a DocumentTrack, passing it unchanged to BaseNode.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.DocumentTrack;
import com.drarovan.ramona.core.BaseNode;

public class WrappedNode extends BaseNode {
    public WrappedNode(DocumentTrack track) {
        super(track);
    }
}
