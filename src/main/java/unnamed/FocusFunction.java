/*
 * Invocation of a FocusAction; holds only the owner passed to the base class.
 */
package unnamed;

import com.drarovan.ramona.core.ActionInvocation;

public class FocusFunction extends ActionInvocation {
    public FocusFunction(final FocusAction owner) {
        super(owner);
    }
}
