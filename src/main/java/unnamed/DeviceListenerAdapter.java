/*
 * Adapts a PerItemFlag to DeviceListener3. isSet unboxes the flag's stored value for one holder,
 * so that value must be a non-null Boolean. setAll writes the same value to every element of the
 * collection, casting each to MetadataHolder and ignoring the target.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.Collection;

class DeviceListenerAdapter implements DeviceListener3 {
    final PerItemFlag delegate;

    DeviceListenerAdapter(final PerItemFlag delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean isSet(final MetadataHolder holder) {
        return (Boolean) this.delegate.getValue(holder);
    }

    @Override
    public void setAll(final DeviceTarget2 target, final Collection collection, final boolean value) {
        for (final Object next : collection) {
            this.delegate.setValue((MetadataHolder) next, value);
        }
    }
}
