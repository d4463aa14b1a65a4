/*
 * A normalized percent parameter whose polarity follows a BooleanSetting and whose label follows a
 * StringSetting. bindSources, setBooleanSource and setStringSource attach the two listeners and
 * copy the current setting values in. The flags firstBound and secondBound record which listeners
 * are attached, so binding happens at most once and dispose or a source change removes exactly
 * what was added. When polarity changes, the value range's minimum is set to minus the maximum or
 * to zero. A negative value is then reset to zero in its own transaction.
 */
package unnamed;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.Transactional;
import com.drarovan.ramona.serial.SerialInput;

public class ParameterBindingDevice extends NumberParameter implements LinkedParameter {
    /**
     * True while enabledListener is attached to the boolean source; false until then and after
     * removal.
     */
    private boolean firstBound;
    /**
     * True while nameListener is attached to the string source.
     */
    private boolean secondBound;
    private final ValueListener3 enabledListener;
    private final ValueListener3 nameListener;

    public static ParameterBindingDevice create() {
        ParameterBindingDevice device = new ParameterBindingDevice();
        device.initialize();
        device.completeCreation();

        assert Assertions6.check(device.isCreated());

        return device;
    }

    protected ParameterBindingDevice() {
        this.firstBound = false;
        this.secondBound = false;
        // Maps the boolean setting onto the parameter's bipolar flag; the assert requires the
        // listener to be bound.
        this.enabledListener = (ValueListener)change -> {
            assert Assertions6.check(this.firstBound);

            this.setBipolar(((Boolean)change.getValue()).booleanValue());
        };
        // Copies the string setting into the parameter's label.
        this.nameListener = (ValueListener)change -> {
            assert Assertions6.check(this.secondBound);

            this.setLabel((String)change.getValue());
        };
    }

    protected final void initialize() {
        // The value range must exist before binding, because setBipolar adjusts its minimum in
        // onBipolarChanged.
        super.defineValue(this.createNormalizedValue(), 0.0D);
        this.initParameter();
        this.bindSources();
    }

    public void assignFrom(MetadataHolder source) {
        super.assignFrom(source);
        // Copying state may bring in sources, so binding is retried; the flags stop duplicate
        // listeners.
        this.bindSources();
    }

    public void readFrom(SerialInput input) throws InvalidDocumentException {
        // Binding happens before the body is read, and the asserts require this parameter to
        // already sit in its container.
        this.bindSources();

        assert Assertions6.check(this.container != null);

        assert Assertions6.check(this.container.getContent() == this);

        super.readFrom(input);
    }

    /**
     * Binds each source that is present and not yet bound, and pushes its current value in at once
     * so the parameter matches before any change event. A null source is skipped and can be bound
     * by a later call.
     */
    private void bindSources() {
        BooleanSetting booleanSetting = this.getBooleanSource();
        if (booleanSetting != null && !this.firstBound) {
            booleanSetting.addListener(this.enabledListener);
            this.setBipolar(booleanSetting.get());
            this.firstBound = true;
        }

        StringSetting stringSetting = this.getStringSource();
        if (stringSetting != null && !this.secondBound) {
            stringSetting.addListener(this.nameListener);
            this.setLabel(stringSetting.get());
            this.secondBound = true;
        }

    }

    /**
     * Listeners are removed before the base disposal, and only those the flags show as attached.
     */
    public void dispose() {
        if (this.firstBound) {
            this.getBooleanSource().removeListener(this.enabledListener);
            this.firstBound = false;
        }

        if (this.secondBound) {
            this.getStringSource().removeListener(this.nameListener);
            this.secondBound = false;
        }

        super.dispose();
    }

    protected void onBipolarChanged(boolean bipolar) {
        super.onBipolarChanged(bipolar);
        NormalizedValue range = this.getValueRange();
        if (range != null) {
            // With maximum 1.0, a bipolar range becomes -1.0 to 1.0 and a unipolar one 0.0 to 1.0.
            // A range that is still null is skipped.
            range.setMinimum(this.isBipolar() ? -range.getMaximum() : 0.0D);
        }

        // a unipolar range cannot keep a negative value
        if (!this.isBipolar() && this.getValue() < 0.0D && !ObjectUtil.isInTransaction((Transactional)this)) {
            // This transaction is opened only when the parameter is not already inside one.
            ObjectUtil.beginTransaction();
            this.setValue(0.0D);
            ObjectUtil.endTransaction();
        }

    }

    protected NormalizedValue createNormalizedValue() {
        // The range starts at -1 when already bipolar, otherwise 0, and goes up to 1 with a
        // default of 0.
        NormalizedValue value = NormalizedValue.create(this.isBipolar() ? -1.0D : 0.0D, 1.0D, 0.0D);
        value.setUnit(ValueUnit.PERCENT);
        value.setStyle(ValueStyle.DEFAULT);
        return value;
    }

    protected void setBooleanSource(BooleanSetting source) {
        // Detaches from the old source first, so a replaced source stops driving polarity.
        if (this.booleanSource != null && this.firstBound) {
            this.booleanSource.removeListener(this.enabledListener);
            this.firstBound = false;
        }

        super.setBooleanSource(source);
        if (source != null) {
            // Polarity is synced before the listener is attached, and the flag is set so dispose
            // can detach it later.
            this.setBipolar(source.get());
            source.addListener(this.enabledListener);
            this.firstBound = true;
        }

    }

    protected void setStringSource(StringSetting source) {
        // Same detach-then-rebind order as setBooleanSource, for the label.
        if (this.stringSource != null && this.secondBound) {
            this.stringSource.removeListener(this.nameListener);
            this.secondBound = false;
        }

        super.setStringSource(source);
        if (source != null) {
            this.setLabel(source.get());
            source.addListener(this.nameListener);
            this.secondBound = true;
        }

    }

    public void readDocument(ComponentHost host, DocumentReader reader) throws InvalidDocumentException {
        // Attributes are read before the rest of the document.
        super.readAttributes(host, reader);
        super.readDocument(host, reader);
    }
}
