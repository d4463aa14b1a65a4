/*
 * Invocation of a ZoomAction; holds only the owner passed to the base class.
 */
package unnamed;

import com.drarovan.ramona.core.ActionInvocation;

public class ZoomOutFunction extends ActionInvocation {
    public ZoomOutFunction(final ZoomAction owner) {
        super(owner);
    }
}
