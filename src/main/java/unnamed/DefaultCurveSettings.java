/*
 * Builds curve settings that start from a default SettingsState and rebinds that state when
 * attached to a metadata holder. The create factory runs initialize, which installs the settings
 * and atoms, and then initializeDefaults before returning the object.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

public class DefaultCurveSettings extends SettingsBase implements Configurable {
    static final boolean assertionsDisabled = (!DefaultCurveSettings.class.desiredAssertionStatus());

    public static DefaultCurveSettings create() {
        DefaultCurveSettings defaultCurveSettings = new DefaultCurveSettings();
        defaultCurveSettings.initialize();
        defaultCurveSettings.initializeDefaults();
        // With assertions enabled, a failed compatibility check on the atoms throws AssertionError
        // instead of returning the object; with assertions disabled the check is skipped.
        if (assertionsDisabled || FloatProtocol.isCompatible(defaultCurveSettings.hasCompatibleAtoms())) {
            return defaultCurveSettings;
        }
        throw new AssertionError();
    }

    protected DefaultCurveSettings() {
    }

    protected final void initialize() {
        super.setSettings(createDefaultSettings());
        initAtoms();
    }

    private static SettingsState createDefaultSettings() {
        return SettingsState.create(false);
    }

    @Override
    public void attachTo(MetadataHolder metadataHolder) {
        super.attachTo(metadataHolder);
        // The settings field gets a fresh default state before it is bound to the source's
        // settings, so binding starts from the state built here and not from the one made in
        // initialize.
        this.settings = createDefaultSettings();
        this.settings.bind(getSource().getSettings(), this);
    }
}
