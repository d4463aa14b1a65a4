package com.drarovan.flt.document.core.iface.clipboard.device;

import unnamed.ModifierSet;
import unnamed.PasteHandler;
import unnamed.PasteOperation;

/**
 * A paste handler that can plan a paste onto a drum pad for a given point and modifier set.
 */
public interface DrumPadInsertionHandler extends PasteHandler {
   PasteOperation visitDrumPad(DrumPadInsertionPoint drumPadInsertionPoint, ModifierSet drumPadModifierSet);
}
