/*
 * Declares a hook that turns a choice index on one choice parameter into an index on another.
 */
package com.drarovan.flt.document.core.master.device.conversion;

import unnamed.ChoiceParameter;

public interface ChoiceIndexConverter {
    int convertIndex(int i, ChoiceParameter choiceParameter, ChoiceParameter choiceParameter2);
}
