/*
 * Invocation bound to a SelectionAction owner, adding no state of its own.
 */
package unnamed;

import com.drarovan.ramona.core.ActionInvocation;

public class InvertSelectionFunction extends ActionInvocation {
    public InvertSelectionFunction(final SelectionAction owner) {
        super(owner);
    }
}
