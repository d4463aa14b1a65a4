/*
 * A ControllerBase that only passes its setup to the base constructor.
 */
package unnamed;

import com.drarovan.ramona.core.ControllerBase;

public class SimpleController extends ControllerBase {
    public SimpleController(ControllerSetup setup) {
        super(setup);
    }
}
