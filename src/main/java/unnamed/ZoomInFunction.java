/*
 * Invocation of a ZoomAction; holds only the owner passed to the base class.
 */
package unnamed;

import com.drarovan.ramona.core.ActionInvocation;

public class ZoomInFunction extends ActionInvocation {
    public ZoomInFunction(final ZoomAction owner) {
        super(owner);
    }
}
