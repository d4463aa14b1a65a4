/*
 * Forwards every value-change event to the waveform view's onSliceChanged, ignoring the event
 * object itself.
 */
package unnamed;

import java.util.Objects;

class ParameterChangeListener implements ValueListener {

    final SlicedSamplerWaveformView view;

    ParameterChangeListener(SlicedSamplerWaveformView view) {
        this.view = Objects.requireNonNull(view);
    }

    @Override
    public void eventOccurred(Object o) {
        view.onSliceChanged();
    }
}
