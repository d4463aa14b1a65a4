package unnamed;

import java.util.function.Consumer;

public class ConsumerWidget extends CallbackWidget {
    public ConsumerWidget(String name, Consumer c) {
        super(name, c);
    }
}
