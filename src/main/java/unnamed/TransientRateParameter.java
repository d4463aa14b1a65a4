/*
 * Enum parameter type "transient_rate" with ID 3286 and one shared INSTANCE; its values and
 * references are the TransientRate constants, and apply lets the displayed constant configure its
 * own display.
 */
package unnamed;

import com.drarovan.ramona.core.EnumValue;

public class TransientRateParameter extends EnumParameterType {

    public static final TransientRateParameter INSTANCE = new TransientRateParameter();

    private TransientRateParameter() {
        super("transient_rate", 3286);
    }

    public TransientRate[] getValues() {
        return TransientRate.values();
    }

    @Override
    protected void apply(EnumValueDisplay display) {
        ((TransientRate)display.getValue()).applyTo(display);
    }

    @Override
    public EnumValue[] getReferences() {
        return getValues();
    }
}
