/*
 * Wraps a property element as a modulator group: it reads its SOURCE child as a ModulatorEntry,
 * lists its MODULATORS children as ModulatorItem objects, and appends provider references to that
 * MODULATORS list through the inherited element.
 */
package unnamed;

import com.drarovan.base.serial.file.BadObjectReferenceException;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;
import com.drarovan.base.serial.file.XFF;

import java.util.List;

class ModulatorGroupBranch extends IntValueHolder {

  ModulatorGroupBranch(PropertyElement INSTANCE) {
    super(INSTANCE);
  }

  ModulatorEntry readSource()
      throws BadObjectReferenceException, IncorrectPropertyElementTypeException,
      MissingPropertyElementException {

    final PropertyElement elm =
        XFF.jaQ(
            element,
            PropertyKeys.SOURCE,
            false);
    return new ModulatorEntry(elm);
  }

  List<ModulatorItem> getModulators()
      throws BadObjectReferenceException, IncorrectPropertyElementTypeException,
          MissingPropertyElementException {
    final List<PropertyElement> modElements =
        XFF.FHv(element, PropertyKeys.MODULATORS);
    // Stream.toList returns an unmodifiable list, so callers cannot add modulators through it.
    return modElements.stream().map(ModulatorItem::new).toList();
  }

  void writeSource(PropertyElement providerRef)
      throws IncorrectPropertyElementTypeException, MissingPropertyElementException {

    ElementSink holder =
        (ElementSink)
            XFF.v33(
                element,
                PropertyKeys.MODULATORS,
                ElementSink.class,
                false);
    // create the modulator list when the element has none yet
    if (holder == null) {
      holder = element.addList(PropertyKeys.MODULATORS);
    }
    // No duplicate check is made, so adding the same reference twice puts it in the list twice.
    holder.add(providerRef);
  }
}
