/*
 * Wraps a stored property element for track controls. It builds a TrackBank and a
 * ModulatorGroupBranch from child elements, hands settings to a sink object stored on the element,
 * and gives access to a state element. When the state is absent, a default one with plugin info,
 * modulators and contents children is built and attached to the wrapped element, so later calls
 * find it.
 */
package unnamed;

import com.drarovan.base.serial.file.BadObjectReferenceException;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;
import com.drarovan.base.serial.file.PropertyAccess;

import java.util.UUID;

class TrackControlsState extends  PersistentObject{

    TrackControlsState(PropertyElement element) {
        super(element);
    }

    /**
     * Each call wraps the current child in a new object and nothing is cached, so repeated calls
     * give separate wrappers.
     */
    TrackBank readTrackBank() throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException {
        return new TrackBank(PropertyAccess.getElement(element, PropertyKeys.TRACK_BANK, false));
    }

    ModulatorGroupBranch readModulatorBank() throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException {
        return new ModulatorGroupBranch(PropertyAccess.getElement(element, PropertyKeys.MODULATOR_SOURCE, false));
    }

    /**
     * The sink is looked up again on every call, so replacing the SINK object on the element
     * redirects later writes.
     */
    void writeSettings(final PropertyElement prop) throws IncorrectPropertyElementTypeException, MissingPropertyElementException {
            ((ElementSink) PropertyAccess.getObject(element, PropertyKeys.SINK, ElementSink.class)).write(prop);
    }

    PropertyElement getOrCreateState() throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException {
        final PropertyElement prop = PropertyAccess.getElement(element, PropertyKeys.STATE, true);
        // A missing state is not an error here: a default is built, stored and returned, so the
        // next call returns that stored element.
        if (prop == null) {
            return createDefaultState();
        }
        return prop;
    }

    // Builds the default state element and attaches it when none is stored yet.
    private PropertyElement createDefaultState() throws IncorrectPropertyElementTypeException, MissingPropertyElementException {
        final PropertyElement state = new PropertyElement(PropertyKeys.STATE_TYPE);
        // The state is attached before it is filled, so the children set below appear under the
        // stored element.
        element.setElement(PropertyKeys.STATE, state);
        PropertyAccess.setUuid(state, PropertyKeys.ID,  UUID.fromString("4b59d46a-83d8-4bbc-9929-03922524eeb0"));
        final PropertyElement info = new PropertyElement(PropertyKeys.PLUGIN_INFO_TYPE);
        state.setElement(PropertyKeys.INFO, info);
        PropertyAccess.setString(info, PropertyKeys.VENDOR, "Northwind");
        PropertyAccess.setString(info, PropertyKeys.NAME, "Track Controls");
        PropertyAccess.setString(info, PropertyKeys.DESCRIPTION,  "");
        PropertyAccess.setString(info, PropertyKeys.CATEGORY, "");
        PropertyAccess.setBoolean(info, PropertyKeys.ENABLED, true);
        PropertyAccess.setString(info, PropertyKeys.VALUE, "");
        PropertyAccess.setInt(info, PropertyKeys.VERSION, 1);
        final PropertyElement modulators = new PropertyElement(PropertyKeys.MODULATORS_TYPE);
        PropertyAccess.setString(modulators, PropertyKeys.VALUE, "MODULATORS");
        info.setElement(PropertyKeys.MODULATORS, modulators);
        PropertyElement contents = new PropertyElement(PropertyKeys.CONTENTS_TYPE);
        PropertyAccess.setString(contents, PropertyKeys.VALUE, "CONTENTS");
        info.addElement(PropertyKeys.CONTENTS, contents);
        modulators.setFlag(PropertyKeys.CLOSE);
        return state;
    }
}
