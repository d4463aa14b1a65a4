/*
 * Invocation of a ResetAction; holds only the owner passed to the base class.
 */
package unnamed;

import com.drarovan.ramona.core.ActionInvocation;

public class ResetFunction extends ActionInvocation {
    public ResetFunction(final ResetAction owner) {
        super(owner);
    }
}
