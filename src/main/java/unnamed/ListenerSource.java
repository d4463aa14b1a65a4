/*
 * Wraps a value so that its source is observed only while someone is listening. The first added
 * listener starts observation and removing the last one stops it. The constructor rejects a null
 * source.
 */
package unnamed;

import java.util.Objects;

class ListenerSource extends ListenableValue {
    final ObservableSource source;

    ListenerSource(ObservableSource expression, PaintColor defaultValue) {super(defaultValue);
        Objects.requireNonNull(expression);
        this.source = expression;
    }

    @Override
    public void addListener(ValueListener3 listener) {super.addListener(listener);
        if (this.getListenerCount() == 1) {
            this.source.startObserving();
        }

    }

    @Override
    public void removeListener(ValueListener3 listener) {super.removeListener(listener);
        if (this.getListenerCount() == 0) {
            this.source.stopObserving();
        }

    }
}
