/*
 * Base that answers each ProjectElement accessor in one of two ways. Descriptor-style views return
 * getDescriptor(), which is NodeDescriptor.DEFAULT unless a subclass overrides it. Node-style
 * views return resolveSelf(), the node that the shared NodeResolver maps this one to. Overriding
 * getDescriptor therefore changes every descriptor view at once.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.flt.document.core.iface.ProjectElement;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.NodeResolver;
import com.drarovan.ramona.core.ResolvableNode;

import unnamed.ContextAccess;
import unnamed.ContextAccessor;
import unnamed.DescriptorHolder;
import unnamed.DescriptorProvider;
import unnamed.DescriptorSource;
import unnamed.LookupContext;
import unnamed.NodeProvider;
import unnamed.NodeSource;

public abstract class ProjectNodeBase extends EventSink implements ProjectElement {
    protected ProjectNodeBase() {}

    public ProjectNode resolveSelf() {
        // The cast requires each concrete subclass to be a ProjectNode; otherwise it throws
        // ClassCastException.
        return (ProjectNode) NodeResolver.instance().resolve((ProjectNode) this);
    }

    public NodeDescriptor getDescriptor() {
        return NodeDescriptor.DEFAULT;
    }

    @Override
    public ContextAccess contextAccess() {
        return getDescriptor();
    }

    @Override
    public ResolvableNode resolvedTarget() {
        return resolveSelf();
    }

    @Override
    public DescriptorView descriptorView() {
        return getDescriptor();
    }

    @Override
    public EventSink eventSink() {
        return resolveSelf();
    }

    @Override
    public DescriptorHolder descriptorHolder() {
        return getDescriptor();
    }

    @Override
    public NodeProvider nodeProvider() {
        return resolveSelf();
    }

    @Override
    public DescriptorSource descriptorSource() {
        return getDescriptor();
    }

    @Override
    public LookupContext lookupContext() {
        return resolveSelf();
    }

    @Override
    public DescriptorProvider descriptorProvider() {
        return getDescriptor();
    }

    @Override
    public NodeSource nodeSource() {
        return resolveSelf();
    }

    @Override
    public MetadataHolder metadataHolder() {
        return resolveSelf();
    }

    @Override
    public ContextAccessor contextAccessor() {
        return getDescriptor();
    }

    @Override
    public Object clone() {
        // Returns the resolved node rather than a new copy, and never throws
        // CloneNotSupportedException.
        return resolveSelf();
    }
}
