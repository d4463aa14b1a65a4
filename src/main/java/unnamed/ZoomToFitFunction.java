/*
 * Invocation of a ZoomAction; holds only the owner passed to the base class.
 */
package unnamed;

import com.drarovan.ramona.core.ActionInvocation;

public class ZoomToFitFunction extends ActionInvocation {
    public ZoomToFitFunction(final ZoomAction owner) {
        super(owner);
    }
}
