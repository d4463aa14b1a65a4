/*
 * Read-only link view that exposes the source value, the target and end endpoints, the enabled
 * state, a display value and a unit.
 */
package unnamed;

import com.drarovan.ramona.core.ValueRef;
import com.drarovan.ramona.core.ValueUnit;

public interface ParameterLink extends LinkElement {
   ValueRef getSourceParam();

   LinkEndpoint getTargetParam();

   LinkEndpoint getEnd();

   boolean isEnabled();

   ValueRef getDisplay();

   ValueUnit getUnit();
}
