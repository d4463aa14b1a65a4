/*
 * Invocation of a ToggleAction; holds only the owner passed to the base class.
 */
package unnamed;

import com.drarovan.ramona.core.ActionInvocation;

public class ToggleFunction extends ActionInvocation {
    public ToggleFunction(final ToggleAction owner) {
        super(owner);
    }
}
