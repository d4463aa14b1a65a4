/*
 * Invocation of a ResetAction; holds only the owner passed to the base class.
 */
package unnamed;

import com.drarovan.ramona.core.ActionInvocation;

public class ResetAllFunction extends ActionInvocation {
    public ResetAllFunction(final ResetAction owner) {
        super(owner);
    }
}
