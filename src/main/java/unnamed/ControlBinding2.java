/*
 * Extends the base control bindings with the unflagged bindControls pass, then the extra bindings,
 * then three fixed bindings added to the registry in that order.
 */
package unnamed;

import com.drarovan.ramona.core.ControlRegistry;

public abstract class ControlBinding2 extends ControlBase
{
    protected ControlBinding2()
    {
    }

    @Override
    protected void bindControls(final ControlRegistry registry,
                                final AtomDocument atomDocument)
    {
        super.bindControls(registry, atomDocument);
        this.bindControls(registry, atomDocument, false);
        this.bindExtras(registry, atomDocument);
        registry.addBinding(atomDocument, 4701, 13678);
        registry.addBinding(atomDocument, 4701, 13681);
        registry.addBinding(atomDocument, 4699, 15806);
    }
}
