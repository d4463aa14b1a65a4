/*
 * Contract for a chain that is both a MetadataTarget and a ChainView. It declares only accessors
 * and setters: content and layout queries, integer and reference parameters for its sources and
 * slots, ports, and setters for state, mode, selection and a listener. Nothing in it fixes an
 * order of calls.
 */
package unnamed;

import com.drarovan.ramona.core.Bounds;
import com.drarovan.ramona.core.IntegerParameter;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ReferenceParameter;
import com.drarovan.ramona.core.SourceBinding;

import java.util.List;

public interface DeviceChain
    extends MetadataTarget, ChainView {

    List getChildren();

    SourceBinding getSourceBinding();

    Router getRouter();

    String getDisplayName();

    Bounds getBounds();

    void setState(ChainSetting state);

    String getLabel();

    Bounds getEndPoint();

    void setMode(ChainSetting mode);

    double getLevel();

    IntegerParameter getLeftSource();

    IntegerParameter getRightSource();

    ReferenceParameter getSendSlot();

    ReferenceParameter getReturnSlot();

    void setSelection(Selection selection);

    ReferenceParameter getAuxSlot();

    void setListener(GraphNode listener);

    Port getPrimaryPort();

    ReferenceParameter getSecondarySlot();

    Port getOutputPort();

    ReferenceParameter getInputSlot();

}
