/*
 * Passes a name and an ActionContext consumer straight to CallbackWidget and adds no behavior.
 */
package unnamed;

import java.util.function.Consumer;

public class ConsumerWidget extends CallbackWidget {
    public ConsumerWidget(String name, Consumer<ActionContext> c) {
        super(name, c);
    }
}
