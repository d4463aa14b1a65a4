/*
 * Attaches up to three modulators, named Add, Abs and Via, to one source slot, creating each at
 * most once. Each ensure method builds the modulator with createModulator. For Add and Abs it also
 * binds a value computed from the slot's ParameterRange. It then builds a MODULATION_SLOT element
 * that routes the modulator's VALUE path to the slot, and passes it to attachModulator.
 * attachModulator writes the element as an enabled group through the container and keeps the
 * routing found for the slot's index. updateSource only has an effect once ensureViaModulator has
 * run.
 */
package unnamed;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.file.BadObjectReferenceException;
import com.drarovan.base.serial.file.BadValueException;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;
import com.drarovan.base.serial.file.UnexpectedClassIdentifierException;
import com.drarovan.base.serial.file.XFF;

import java.io.IOException;

final class ModulatorChain {
  final TrackControlsState container;
  final SlotRef sourceSlot;
  /**
   * These three fields stay null until their ensure method runs; once set, that ensure method
   * returns at once, so a repeated call never attaches a modulator twice.
   */
  ModulatorParam addModulator = null;
  ModulatorParam absModulator = null;
  ModulatorParam viaModulator = null;
  private final KeyframeImporter context;

  ModulatorChain(KeyframeImporter context, SlotRef slot) {
    this.context = context;
    // The container is the importer's reader, so every group written by attachModulator goes
    // through that reader.
    container = context.reader;
    sourceSlot = slot;
  }

  PropertyElement buildAddElement()
      throws BadObjectReferenceException, IncorrectPropertyElementTypeException,
          MissingPropertyElementException {
    final PropertyElement elm = new PropertyElement(PropertyKeys.MODULATION_SLOT);
    XFF.TUp(elm, PropertyKeys.TARGET_ID, sourceSlot.getTargetId());
    XFF.TUp(elm, PropertyKeys.NAME, sourceSlot.getName() + "/Add");
    // Throws NullPointerException if addModulator is still null, so call this only after
    // createModulator has set the field, as ensureAddModulator does.
    final String elementKey = "MODULATORS/" + addModulator.id + "/CONTENTS/VALUE";
    XFF.TUp(elm, PropertyKeys.SOURCE_PATH, elementKey);
    final PropertyElement hg = sourceSlot.toElement(container);
    elm.put(PropertyKeys.TARGET, hg);
    // Add and Abs share the range -1..1 with offset 0 and operation 2; only the Mul element
    // differs.
    final PropertyElement auxdesc = buildRangeParams(-1.0, 1.0, 0, 2);
    elm.put(PropertyKeys.RANGE, auxdesc);
    return elm;
  }

  /**
   * Only min, max, offset and operation vary; the three mode values are always 0 and the auto and
   * subrange flags are always true.
   */
  private PropertyElement buildRangeParams(
      double min, double max, double offset, int operation) {
    final PropertyElement rangeElm = new PropertyElement(PropertyKeys.RANGE_CLASS);
    XFF.v33(rangeElm, PropertyKeys.MIN, min);
    XFF.v33(rangeElm, PropertyKeys.MAX, max);
    XFF.v33(rangeElm, PropertyKeys.OFFSET, offset);
    XFF.v33(rangeElm, PropertyKeys.RANGE_LOW_MODE, 0);
    XFF.v33(rangeElm, PropertyKeys.RANGE_HIGH_MODE, 0);
    XFF.v33(rangeElm, PropertyKeys.OPERATION, operation);
    XFF.v33(rangeElm, PropertyKeys.RANGE_OFFSET_MODE, 0);
    XFF.TUp(rangeElm, PropertyKeys.RANGE_AUTO, true);
    XFF.TUp(rangeElm, PropertyKeys.RANGE_SUBRANGE, true);
    return rangeElm;
  }

  PropertyElement buildAbsElement()
      throws BadObjectReferenceException, IncorrectPropertyElementTypeException,
          MissingPropertyElementException {
    final PropertyElement elm = new PropertyElement(PropertyKeys.MODULATION_SLOT);
    XFF.TUp(elm, PropertyKeys.TARGET_ID, sourceSlot.getTargetId());
    XFF.TUp(elm, PropertyKeys.NAME, sourceSlot.getName() + "/Abs");
    final String elementKey = "MODULATORS/" + absModulator.id + "/CONTENTS/VALUE";
    XFF.TUp(elm, PropertyKeys.SOURCE_PATH, elementKey);
    final PropertyElement hg = sourceSlot.toElement(container);
    elm.put(PropertyKeys.TARGET, hg);
    final PropertyElement auxdesc = buildRangeParams(-1.0, 1.0, 0, 2);
    elm.put(PropertyKeys.RANGE, auxdesc);
    return elm;
  }

  public PropertyElement buildMulElement()
      throws BadObjectReferenceException, IncorrectPropertyElementTypeException,
          MissingPropertyElementException {
    final PropertyElement elm = new PropertyElement(PropertyKeys.MODULATION_SLOT);
    XFF.TUp(elm, PropertyKeys.TARGET_ID, sourceSlot.getTargetId());
    XFF.TUp(elm, PropertyKeys.NAME, sourceSlot.getName() + "/Mul");
    final String elementKey = "MODULATORS/" + viaModulator.id + "/CONTENTS/VALUE";
    XFF.TUp(elm, PropertyKeys.SOURCE_PATH, elementKey);
    final PropertyElement hg = sourceSlot.toElement(container);
    elm.put(PropertyKeys.TARGET, hg);
    // Unlike Add and Abs, the range here is 0..1 with offset 1.0 and operation 0.
    final PropertyElement auxdesc = buildRangeParams(0, 1.0, 1.0, 0);
    elm.put(PropertyKeys.RANGE, auxdesc);
    return elm;
  }

  void ensureAbsModulator()
      throws InvalidDocumentException, BadObjectReferenceException, BadValueException,
          IncorrectPropertyElementTypeException, MissingPropertyElementException,
          UnexpectedClassIdentifierException, IOException {
    if (absModulator != null) return;
    absModulator = createModulator("Abs", 0.0, true);
    absModulator.bindValue(
        sourceSlot,
        context,
        value -> {
          // The bound value is the larger distance from the centre to either bound; for bounds 0
          // and 10 with centre 2 it is max(8, 2) = 8.
          final ParameterRange ovm = (ParameterRange) value;
          final double ubnd = ovm.getUpperBound();
          final double lbnd = ovm.getLowerBound();
          final double center = ovm.getCenter();
          return Math.max(ubnd - center, center - lbnd);
        });
    final PropertyElement prmElm = buildAbsElement();
    // A null rangeVal makes attachModulator leave the routing's existing range unchanged.
    attachModulator(prmElm, null, absModulator);
  }

  void ensureAddModulator()
      throws InvalidDocumentException, BadObjectReferenceException, BadValueException,
          IncorrectPropertyElementTypeException, MissingPropertyElementException,
          UnexpectedClassIdentifierException, IOException {
    if (addModulator != null) return;
    addModulator = createModulator("Add", 0.0, true);
    addModulator.bindValue(
        sourceSlot,
        context,
        value -> {
          final ParameterRange ovm = (ParameterRange) value;
          final double ubnd = ovm.getUpperBound();
          final double lbnd = ovm.getLowerBound();
          // Half the width of the range; for bounds 2 and 10 this gives 4.
          return (ubnd - lbnd) / 2.0;
        });
    final PropertyElement prmElm = buildAddElement();
    attachModulator(prmElm, 0.0, addModulator);
  }

  void ensureViaModulator()
      throws BadObjectReferenceException, IncorrectPropertyElementTypeException,
          MissingPropertyElementException, UnexpectedClassIdentifierException {
    if (viaModulator != null) return;
    // Via gets the initial value 1.0, modulation off and no bound value, and is then attached with
    // a range amount of 1.0.
    viaModulator = createModulator("Via", 1.0, false);
    final PropertyElement prmElm = buildMulElement();
    attachModulator(prmElm, 1.0, viaModulator);
  }

  void attachModulator(
      PropertyElement parameterForGroup, Double rangeVal, ModulatorParam modulatorInfo)
      throws BadObjectReferenceException, IncorrectPropertyElementTypeException,
          MissingPropertyElementException, UnexpectedClassIdentifierException {
    final PropertyElement groupedPpm = new PropertyElement(PropertyKeys.GROUP_CLASS);
    XFF.TUp(groupedPpm, PropertyKeys.GROUP_ENABLED, true);
    groupedPpm.put(PropertyKeys.GROUP_PARAMETER, parameterForGroup);
    // The group is written before the setup lookup, and the index is read back from the same slot
    // element.
    container.writeSettings(groupedPpm);
    final int targetIndex = SlotRef.fromElement(parameterForGroup).getIndex();
    // The owner's setup for the target index provides the routing that the modulator keeps.
    final ModulatorSetup slotElements = context.owner.getSetup(targetIndex);
    final ModulatorRouting routing = slotElements.getRouting();

    // A non-null rangeVal replaces the routing's range with that amount and with low, high and
    // shift all set to 0.0.
    if (rangeVal != null) {
      final ValueRange range = ValueRange.create();
      range.setAmount(rangeVal);
      range.setLow(0.0);
      range.setHigh(0.0);
      range.setShift(0.0);
      routing.setRange(range.data);
    }
    modulatorInfo.routing = routing;
  }

  ModulatorParam createModulator(String targetSlot, double value, boolean isModulationOn)
      throws BadObjectReferenceException, IncorrectPropertyElementTypeException,
          MissingPropertyElementException {
    final String prefix = sourceSlot.getName();
    // The name is the slot name joined to targetSlot; for a slot named Cutoff, "Add" gives
    // "Cutoff/Add". Via's modulator is named "/Via" while its element is named "/Mul".
    return PropertyKeys.newModulatorParam(
        container, sourceSlot.parameter, value, isModulationOn, prefix + "/" + targetSlot);
  }

  void updateSource()
      throws IncorrectPropertyElementTypeException, MissingPropertyElementException {
    // Add and Abs are repointed only when Via exists; an Add or Abs created afterwards keeps its
    // original source until this method is called again.
    if (viaModulator == null) return;
    final String refKey = "MODULATORS/" + viaModulator.id + "/CONTENTS/SOURCE";
    if (addModulator != null) addModulator.setSourcePath(refKey);
    if (absModulator != null) absModulator.setSourcePath(refKey);
  }
}
