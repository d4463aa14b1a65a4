/*
 * Node holding an id, which applyTo writes into an ObjectContext.
 */
package com.drarovan.flt.document.core.master;

import unnamed.ObjectContext;

class IdAwareNode extends IdNode {
    public IdAwareNode(long id) {
        super(id);
    }

    public void applyTo(ObjectContext context) {
        context.setId(id);
    }
}
