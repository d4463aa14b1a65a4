package unnamed;

import com.drarovan.ramona.core.ExternalReference;
import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The class descriptor of an atom (a device building block: tuner, compressor, ...). Besides its own members
 * ({@link ContextAccess}) an atom registers its parameters in the registry shared by all atoms
 * ({@link #registerParameters()} / {@link #configure()}), names its state class and category, and keeps a
 * prototype object with default values.
 */
public abstract class AtomDefinition extends ContextAccess {

    /** The parameters of all atoms, as each atom registers them. */
    public static final List sharedParameters = new CopyOnWriteArrayList();

    /** The shared parameter registry, under the name the device atoms use. */
    public static final List DEFAULT_ITEMS = sharedParameters;

    protected AtomDefinition(final String name, final int id) {
        super(name, id);
    }

    /** Registers this atom's parameters in the shared registry. */
    public void registerParameters() {
        addParameters(sharedParameters);
    }

    /** Registers this atom's items in the shared registry (the device atoms' name for {@link #registerParameters()}). */
    public void configure() {
        collectItems(DEFAULT_ITEMS);
    }

    /** Adds this atom's items (its parameters) to the list. */
    protected void collectItems(final List items) {
        addParameters(items);
    }

    /** Completes the set-up after {@link #configure()}: creates the members. */
    public void postConfigure() {
        finishSetup();
    }

    /** @return The Java class of the atom's state objects; null for an atom without state */
    public Class getStateClass() {
        return getInstanceClass();
    }

    /** @return The Java class of the atom's objects (see {@link #getStateClass()}) */
    public Class getInstanceClass() {
        return null;
    }

    @Override
    public Class getObjectClass() {
        return getStateClass();
    }

    /** @return Whether the audio engine computes this atom (else the program does) */
    public boolean isEngineBacked() {
        return true;
    }

    public boolean isSupported() {
        return true;
    }

    /** @return Whether the atom is left out of browsers and menus */
    public boolean isHidden() {
        return false;
    }

    /** @return The category of the atom (its "category" attribute) */
    public String getCategory() {
        final Object c = getAttribute("category");
        return c == null ? "" : c.toString();
    }

    /** @return An object of the atom with its default values, created once */
    public synchronized MetadataHolder getPrototype() {
        if (prototype == null) {
            prototype = create();
        }
        return prototype;
    }

    @Override
    protected MetadataHolder createObject() {
        return manualBpm();
    }

    /** Creates a state object; atoms with their own state class create it here. */
    protected MetadataHolder manualBpm() {
        return super.createObject();
    }

    // The typed accessors for string and reference owners read and write the member values held for the object
    // (see ContextAccess); atoms override them for the members they keep in fields.

    public String getStringProperty(final StringPropertyOwner owner, final int id) {
        return super.getStringProperty(owner, id);
    }

    protected void setStringProperty(final StringPropertyOwner owner, final int id, final String value) {
        super.setStringProperty(owner, id, value);
    }

    public void setStringValue(final StringPropertyOwner owner, final int id, final String value) {
        super.setStringValue(owner, id, value);
    }

    public void updateStringValue(final StringPropertyOwner owner, final int id, final String value) {
        super.updateStringValue(owner, id, value);
    }

    public void bindStringListener(final StringPropertyOwner owner, final int id, final ValueListener3 listener) {
        super.bindStringListener(owner, id, listener);
    }

    public void bindStringUpdates(final StringPropertyOwner owner, final int id, final ValueListener3 listener) {
        super.bindStringUpdates(owner, id, listener);
    }

    public ExternalReference getReferenceProperty(final ReferencePropertyOwner owner, final int id) {
        return super.getReferenceProperty(owner, id);
    }

    protected void setReferenceProperty(final ReferencePropertyOwner owner, final int id, final ExternalReference value) {
        super.setReferenceProperty(owner, id, value);
    }

    public void setReferenceValue(final ReferencePropertyOwner owner, final int id, final ExternalReference value) {
        super.setReferenceValue(owner, id, value);
    }

    public void updateReferenceValue(final ReferencePropertyOwner owner, final int id, final ExternalReference value) {
        super.updateReferenceValue(owner, id, value);
    }

    public void bindReferenceListener(final ReferencePropertyOwner owner, final int id, final ValueListener3 listener) {
        super.bindReferenceListener(owner, id, listener);
    }

    public void bindReferenceUpdates(final ReferencePropertyOwner owner, final int id, final ValueListener3 listener) {
        super.bindReferenceUpdates(owner, id, listener);
    }

    private MetadataHolder prototype;
}
