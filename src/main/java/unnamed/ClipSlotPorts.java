/*
 * Declares the ports a clip slot exposes on top of ParameterPorts: start, end, step, phase, range
 * and label values, gain, mix and offset choices, one integer parameter and a settings wrapper.
 */
package unnamed;

import unnamed.ChoiceParameter;
import com.drarovan.ramona.core.IntegerParameter;
import com.drarovan.ramona.core.SettingWrapper;
import com.drarovan.ramona.core.ValueParameter;

public interface ClipSlotPorts extends ParameterPorts {

	ValueParameter getStart();

	ValueParameter getEnd();

	SettingWrapper getSetting();

	IntegerParameter getIntegerParameter();

	ValueParameter getStep();

	ChoiceParameter getGain();

	ChoiceParameter getMix();

	ValueParameter getPhase();

	ValueParameter getRange();

	ChoiceParameter getOffset();

	ValueParameter getLabel();

}
