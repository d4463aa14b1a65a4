/*
 * Invocation of a ZoomAction; holds only the owner passed to the base class.
 */
package unnamed;

import com.drarovan.ramona.core.ActionInvocation;

public class ResetZoomFunction extends ActionInvocation {
    public ResetZoomFunction(final ZoomAction owner) {
        super(owner);
    }
}
