/*
 * Invocation bound to a SelectionAction owner, adding no state of its own.
 */
package unnamed;

import com.drarovan.ramona.core.ActionInvocation;

public class SelectNextFunction extends ActionInvocation {
    public SelectNextFunction(final SelectionAction owner) {
        super(owner);
    }
}
