/*
 * Invocation of a PanelAction; holds only the owner passed to the base class.
 */
package unnamed;

import com.drarovan.ramona.core.ActionInvocation;

public class PanelFunction extends ActionInvocation {
    public PanelFunction(final PanelAction owner) {
        super(owner);
    }
}
