/*
 * Dialog that collects the settings for a new controller script and generates its files on OK.
 * initialize fills defaults and builds a two-column grid of labelled rows, with the Java-only rows
 * bound to javaSelectedCondition. The name and vendor setters derive the class name, package name
 * and Maven ids; each derived field stops following once the user sets a non-empty value of their
 * own. onOk asks the chosen language for an extension descriptor and writes the files under the
 * selected folder.
 */
package unnamed;

import com.drarovan.base.extension.generator.ControllerExtensionInfo;
import com.drarovan.base.extension.generator.InvalidDriverInfoException;
import com.drarovan.base.io.FileNames;
import com.drarovan.windowing_system.FileSelectionMode;

import java.io.File;

public class ControllerScriptWizard extends AbstractControllerScriptWizard implements ControllerScriptWizardModel {
    private final FileChooserField targetFolder = FileChooserField.create();
    /**
     * Next free grid row; addControlPair places each pair here and then increments it.
     */
    private int rowIndex;
    private final GridLayout layout = GridLayout.create();
    /**
     * Most recently added control, used to chain keyboard focus from one row to the next.
     */
    private ChildWindow lastControl;
    // Guards against re-entrant updates while derived values are being set
    private boolean updatingNames;
    private boolean updatingPackage;
    // Set once the user entered a value, which stops deriving that field automatically
    private boolean classNameEdited;
    private boolean packageNameEdited;
    private boolean mavenGroupEdited;
    private boolean mavenArtifactEdited;

    /**
     * Construct, initialize, then completeInitialization; the invariant check runs only when
     * assertions are enabled.
     */
    public static ControllerScriptWizard create() {
        final ControllerScriptWizard wizard = new ControllerScriptWizard();
        wizard.initialize();
        wizard.completeInitialization();
        assert AssertUtil.check(wizard.invariantsHold());
        return wizard;
    }

    protected ControllerScriptWizard() {}

    protected final void initialize() {
        super.initDialog();
        // Assigned directly before updateJavaOption, which asserts that the language is non-null.
        language = ScriptLanguage.JAVA;
        updateJavaOption();
        setTitle(DialogTitles.CONTROLLER_SCRIPT.get());
        getWidgetType();
        
        setContent(layout);
        version = "0.1";
        String userName = com.drarovan.flt.app.Application.getInstance().getUserName();
        // A user name containing " demo user " is replaced with the system user.name property; if
        // the result is null, the author becomes an empty string.
        if (userName.contains(" demo user ")) {
            userName = System.getProperty("user.name");
        }
        author = userName != null ? userName : "";
        targetFolder.setSelectionMode(FileSelectionMode.DIRECTORY_ONLY);
        targetFolder.setDefaultDirectory(FileNames.getDocumentsDirectory());
        layout.setFillWidth(true);
        layout.getColumnSpacing().set(11);
        layout.getRowSpacing().set(3);

        // Row order here is also the focus order, since each added control becomes the next focus
        // target of the previous one.
        addLabeledRow("Programming Language", (ChildWindow) EnumDropdown.create(languageValue(), ScriptLanguage.values()), (Condition) null);
        setInitialFocus((Focusable) addDropdown("Name", nameValue()));
        addDropdown("Vendor", vendorValue());
        addDropdown("Author", authorValue());
        addDropdown("Version", versionValue());
        // One row holding two number fields, shown without sliders, for the MIDI input and output
        // counts.
        final MenuComposer midiPorts = MenuComposer.row(3);
        midiPorts.add(createIndicator((NumberValue) midiInputCountValue()));
        midiPorts.add(createIndicator((NumberValue) midiOutputCountValue()));
        addRow("MIDI Ins / Outs", midiPorts);
        addLabeledRow("Location", (ChildWindow) targetFolder, (Condition) null);
        // The four Java-specific rows share one condition, so both label and field hide when
        // another language is chosen.
        addDropdownWithAction("Class Name", classNameValue(), javaSelectedCondition());
        addDropdownWithAction("Package Name", packageNameValue(), javaSelectedCondition());
        addDropdownWithAction("Maven Group Id", mavenGroupIdValue(), javaSelectedCondition());
        addDropdownWithAction("Maven Artifact Id", mavenArtifactIdValue(), javaSelectedCondition());
        
        setOkButtonVisible(true);
        setCancelButtonVisible(true);
    }

    @Override
    protected void setLanguage(final ScriptLanguage language) {
        super.setLanguage(language);
        // Keeps the Java flag in step whenever the language changes after initialization.
        updateJavaOption();
    }

    private void updateJavaOption() {
        assert AssertUtil.check(language != null);
        setUsesJava(language == ScriptLanguage.JAVA);
    }

    private ChildWindow addDropdown(final String label, final ParamSource parameter) {
        return addDropdownWithAction(label, parameter, (Condition) null);
    }

    private ChildWindow addDropdownWithAction(final String label, final ParamSource parameter, final Condition action) {
        final ValueField control = ValueField.create(parameter);
        control.setExpanding(true);
        addLabeledRow(label, control, action);
        return control;
    }

    private void addRow(final String label, final ChildWindow control) {
        addLabeledRow(label, control, (Condition) null);
    }

    private void addLabeledRow(final String identifier, final ChildWindow control, final Condition action) {
        final SettingLabel label = SettingLabel.create(identifier);
        label.setFont((FontStyle) getStyle().fonts().label());
        label.setTextColor((ColorStyle) getStyle().colors().labelText());
        label.setAlignX(1f);
        addControlPair(label, control, action);
    }

    /**
     * Puts the label in column 0 and the control in column 1 of the current row; with a non-null
     * condition, both visibilities are bound to it.
     */
    private void addControlPair(final ChildWindow label, final ChildWindow control, final Condition action) {
        assert AssertUtil.check(label != null);
        assert AssertUtil.check(control != null);
        label.setAlignX(1f);
        label.setAlignY(0.5f);
        if (action != null) {
            bindCondition(label.visibleProperty(), action);
            bindCondition(control.visibleProperty(), action);
        }
        control.setAlignment(WidgetAlignment.FILL);
        layout.add(label, 0, rowIndex);
        layout.add(control, 1, rowIndex);
        rowIndex++;
        if (lastControl != null) {
            lastControl.setNextFocus(control);
        }
        lastControl = control;
    }

    private NumberSliderWidget createIndicator(final NumberValue level) {
        final NumberSliderWidget indicator = NumberSliderWidget.create(level);
        indicator.setSliderVisible(false);
        indicator.setPreferredWidth(getStyle().sizes().numberFieldWidth());
        return indicator;
    }

    @Override
    public void onOk() {
        final File file = targetFolder.getFile();
        try {
            // Both exceptions are reported and shown as an error; super.onOk is reached only when
            // generation succeeds.
            final ControllerExtensionInfo descriptor = language.createExtensionInfo(this);
            // The output folder is named from the script name converted by FileNames.toFileName,
            // and sits inside the chosen location.
            final String folderName = FileNames.toFileName(name);
            descriptor.generateDriverFiles(CursorData.of(file).child(folderName));
            super.onOk();
        } catch (InvalidDriverInfoException e) {
            AssertUtil.ERRORS.report(e);
            com.drarovan.flt.app.Application.getInstance().showError(this, "invalid_driver_info", new String[]{ExceptionText.messageOf(e)});
        } catch (DriverGenerationException e) {
            AssertUtil.ERRORS.report(e);
            com.drarovan.flt.app.Application.getInstance().showError(this, "error_creating_driver", new String[]{ExceptionText.messageOf(e)});
        }
    }

    @Override
    protected void setName(String newValue) {
        super.setName(newValue);
        updateDerivedNames();
    }

    /**
     * For example, the name "My Synth" sets the class name "MySynth" and the Maven artifact id
     * "my-synth". updatingNames stays true while those values are set, so the setters below do not
     * mark them as user edits.
     */
    private void updateDerivedNames() {
        assert AssertUtil.check(!updatingNames);
        updatingNames = true;
        if (!classNameEdited) {
            changeClassName(name.replace(" ", ""));
        }
        if (!mavenArtifactEdited) {
            changeMavenArtifactId(name.replace(" ", "-")
                .toLowerCase());
        }
        updatingNames = false;
    }

    @Override
    protected void setVendor(final String s) {
        super.setVendor(s);
        updatePackageFields();
    }

    /**
     * For example, the vendor "Big Box" gives both group id and package name "com.bigbox", unless
     * the user has already set them.
     */
    private void updatePackageFields() {
        assert AssertUtil.check(!updatingPackage);
        updatingPackage = true;
        if (!mavenGroupEdited) {
            changeMavenGroupId("com." + vendor.replace(" ", "")
                .toLowerCase());
        }
        if (!packageNameEdited) {
            changePackageName("com." + vendor.replace(" ", "")
                .toLowerCase());
        }
        updatingPackage = false;
    }

    @Override
    protected void setClassName(String newValue) {
        super.setClassName(newValue);
        // Counts as a user edit only when the value is non-empty and not set during
        // updateDerivedNames. Clearing the field lets derivation resume on the next name change.
        classNameEdited = !className.isEmpty() && !updatingNames;
    }

    @Override
    protected void setPackageName(final String newValue) {
        super.setPackageName(newValue);
        // Same rule as for the class name, but keyed to updatingPackage, which updatePackageFields
        // sets.
        packageNameEdited = !packageName.isEmpty() && !updatingPackage;
    }

    @Override
    protected void setMavenArtifactId(String newValue) {
        super.setMavenArtifactId(newValue);
        // Keyed to updatingNames because the artifact id is derived from the name, not the vendor.
        mavenArtifactEdited = !mavenArtifactId.isEmpty() && !updatingNames;
    }

    @Override
    protected void setMavenGroupId(String newValue) {
        super.setMavenGroupId(newValue);
        mavenGroupEdited = !mavenGroupId.isEmpty() && !updatingPackage;
    }
}
