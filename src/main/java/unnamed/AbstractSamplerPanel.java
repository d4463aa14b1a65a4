/*
 * Builds the sampler panel's editing widgets for its bound Sample, each one tied to a model
 * parameter through bind so that widget and parameter stay in step. bindResource resets the panel
 * and stores a new sample. The row builder and attachAnalysisPanel read that stored resource, so a
 * sample must be bound before they run. Factory methods assemble rows for gain, BPM, pitch and
 * snapping, and each returns a widget for the caller to place.
 */
package unnamed;

import com.drarovan.ramona.core.IntegerParameter;
import java.util.function.Consumer;
import java.util.function.Function;

public abstract class AbstractSamplerPanel extends AbstractResourcePanel implements ISamplerPanel {

    protected AbstractSamplerPanel() {
    }

    protected final void bindResource(Sample sample) {
        // The reset runs before the new sample is stored. No attach hook fires here; onCreate
        // fires it.
        super.reset();
        setResource(sample);
    }

    public void attachAnalysisPanel() {
        // Dereferences the resource directly. An analysis panel is attached to the host window
        // only when the sample has a GraphElement component, and nothing happens otherwise.
        final GraphElement graphElement = (GraphElement) resource.getComponent(GraphElement.class);
        if (graphElement != null) {
            AnalysisPanels.attach(getHostWindow(), new SamplerBinding(graphElement));
        }
    }

    // The row is only visible while the resource's active page equals the given index.
    dng buildRow(int index, ChildWindow... children) {
        // Children are added in argument order. The returned widget is the background wrapper, not
        // this row.
        final MenuComposer row = MenuComposer.create(9);
        row.setVerticalAlignment(0.5f);
        for (ChildWindow child : children) {
            row.add(child);
        }
        BackgroundPanel panel = BackgroundPanel.wrap(row, new TranslucentFill(PaintColor.BACKGROUND, 0.95f));
        // Reads the resource's active page at build time, so the resource must already be set. For
        // example, with index 2 the visibility binding combines the page parameter with 2.
        final IntegerParameter pageParameter = getResource().getSettings().getActivePage();
        this.bind(panel.getVisibility(), new AndBinding(pageParameter, index));
        return panel;
    }

    protected DropdownSelector createSnappingSelector(Sample sample, final AccentPalette palette) {
        // The selector edits the sample's snapping mode directly. Every value gets the palette's
        // primary colour, and only icons are shown, with the localized hint as the label text.
        DropdownSelector selector = DropdownSelector.create(sample.getSettings().getSnappingMode());
        selector.setStyleName("Borderless");
        selector.setColorProvider(value -> palette.getPrimaryColor());
        selector.setShowLabel(false);
        selector.setPadding(Spacing.none());
        selector.setAlignment(WidgetAlignment.DEFAULT);
        selector.setDisplayMode(DisplayMode.ICONS_ONLY);
        selector.setHint(Localization.lookup("sampler.snapping_options"));
        // The icon for each mode is chosen by snappingIcon.
        selector.setIconProvider((IconProvider) mode -> {
            return snappingIcon((TransientMode) mode);
        });
        return selector;
    }

    private ParamSource snappingIcon(TransientMode mode) {
        String iconPath;
        // Three modes map to SVG paths. Any other value throws MatchException.
        switch (mode) {
            case NONE:
                iconPath = "sampler/snapping_off.svg";
                break;
            case ZERO_CROSSING:
                iconPath = "sampler/snapping_zero_crossings.svg";
                break;
            case ONSET:
                iconPath = "sampler/snapping_onsets.svg";
                break;
            default:
                throw new MatchException(null, null);
        }
        String path = iconPath;
        return new SvgIcon(path);
    }

    protected ChildWindow createGainKnob(com.drarovan.ramona.core.DoubleParameter valueRef, SliderStyle look) {
        NumberSliderWidget slider = NumberSliderWidget.create();
        slider.setStyle(look);
        // The range is -12 to +12 in decibel format, and the knob is bound to valueRef. The result
        // is labelled "GAIN" through createLabeledControlAt with index 0.
        slider.setMinimum(-12.0);
        slider.setMaximum(12.0);
        slider.setColumns(7);
        slider.setMinimumColumns(7);
        slider.setFormat(new ValueFormat(ValueScale.DECIBEL, ValueUnit.DECIBEL, "Gain"));
        slider.setOrigin(0.5f);
        this.bind(slider.getValueProperty(), valueRef);
        return createLabeledControlAt(slider, "GAIN", 0);
    }

    protected ChildWindow createBpmControl(com.drarovan.ramona.core.DoubleParameter valueRef, com.drarovan.ramona.core.BooleanParameter scope,
                                         com.drarovan.ramona.core.DoubleParameter bpmRef,
                                         SliderStyle look) {
        MenuComposer row = MenuComposer.create(1);
        row.setVerticalAlignment(0.5f);
        NumberSliderWidget bpmSlider = NumberSliderWidget.create();
        bpmSlider.setStyle(look);
        bpmSlider.setMinimum(0.0);
        // Accepts 0 to 666 BPM, with the same format reused for the analysed value text below.
        bpmSlider.setMaximum(666.0);
        bpmSlider.setColumns(4);
        bpmSlider.setMinimumColumns(4);
        ValueFormat bpmFormat = new ValueFormat(ValueScale.LINEAR, ValueUnit.BPM, "BPM", false);
        bpmSlider.setFormat(bpmFormat);
        bpmSlider.setOrigin(0.5f);
        this.bind(bpmSlider.getValueProperty(), valueRef);
        // Shows bpmRef in the same format in small italic subtle text, overlaid on the slider in
        // the stack.
        TextDisplay analyzedBpmText = TextDisplay.create(new FormattedValueText(bpmRef, bpmFormat));
        analyzedBpmText.setFontStyle("Italic");
        analyzedBpmText.setTextStyle((TextStyle) lookupStyle("Subtle Light Text"));
        analyzedBpmText.setPadding(Spacing.none());
        analyzedBpmText.setTextAlignment(com.drarovan.base.geom.Alignment.CENTER);
        analyzedBpmText.setFontSize(8);
        StackLayout stack = StackLayout.create();
        stack.add(bpmSlider);
        stack.add(analyzedBpmText);
        stack.setOverlay(true);
        // The stack is enabled exactly while scope is true. The toggle below writes the same scope
        // flag, so flipping it enables or disables the slider and text together.
        this.bind(stack.getEnabledProperty(), scope);
        BooleanToggleWidget analysisToggle = BooleanToggleWidget.create();
        analysisToggle.setPadding(Spacing.none());
        analysisToggle.setMargin(Spacing.none());
        analysisToggle.setIcon("sampler/use_analysis.svg");
        analysisToggle.setTooltip(Localization.lookup("sampler.enable_automatic_bpm"));
        analysisToggle.setToggleStyle((ToggleStyle) getTheme().getToggleStyles().get("Transport Display"));
        this.bind(analysisToggle.getValueProperty(), scope);
        SettingLabel label = SettingLabel.create("BPM");
        // The row order is toggle, "BPM" label, then the slider stack.
        row.add(analysisToggle);
        row.add(label);
        row.add(stack);
        return row;
    }

    protected MenuComposer createPitchControl(com.drarovan.ramona.core.DoubleParameter valueRef, final IntegerParameter pitchParam,
                                               final com.drarovan.ramona.core.DoubleParameter fineRef, com.drarovan.ramona.core.BooleanParameter scope) {
        // Style and palette are fetched once and captured by the lambdas below.
        final SliderStyle style = this.getTheme().getSliderStyles().getDefault();
        final AccentPalette palette = getAccentPalette();

        NumberSliderWidget keytrackSlider = NumberSliderWidget.create();
        keytrackSlider.setStyle(style);
        keytrackSlider.setMinimum(0.0);
        keytrackSlider.setMaximum(1.0);
        keytrackSlider.setFormat(PercentFormat.instance());
        keytrackSlider.setColumns(7);
        keytrackSlider.setMinimumColumns(5);
        keytrackSlider.setOrigin(0.15f);
        this.bind(keytrackSlider.getValueProperty(), valueRef);
        final IconToggleButton keytrackButton = IconToggleButton.create();
        keytrackButton.setIcon("device/keytrack.svg");
        keytrackButton.setButtonStyle((ButtonStyle) getTheme().getButtonStyles().get("Icon button"));
        keytrackButton.setPadding(Spacing.none());
        keytrackButton.setTooltip(Localization.lookup("sampler.toggle_keytrack"));
        // The button colour blends between the two palette colours by the keytrack amount.
        bind(keytrackButton.getColorProperty(),
                new MappedBinding(valueRef,
                (Function<Double, NamedColor>) amount -> NamedColor.of("mixed", palette.getSecondaryColor().resolve(this).mix(palette.getPrimaryColor().resolve(this), amount.floatValue()))));
        // Clicking switches keytracking between off and full.
        keytrackButton.setAction(() -> {
            // A threshold of 0.5 decides the toggle. For example, 0.7 becomes 0.0 and 0.3 becomes
            // 1.0, and exactly 0.5 counts as on, so it goes to 0.0.
            if (valueRef.get() >= 0.5) {
                valueRef.set(0.0);
            } else {
                valueRef.set(1.0);
            }
        });

        NumberSliderWidget rootSlider = NumberSliderWidget.create();
        rootSlider.setStyle(style);
        // The root is a whole number from 0 to 127 shown as a note name and bound to pitchParam.
        rootSlider.setIntegerOnly(true);
        rootSlider.setMinimum(0.0);
        rootSlider.setMaximum(127.0);
        rootSlider.setFormat(NoteNameFormat.create());
        rootSlider.setColumns(4);
        rootSlider.setMinimumColumns(4);
        rootSlider.setOrigin(0.5f);
        bind(rootSlider.getValueProperty(), pitchParam);
        // Built from fineRef itself instead of through bind. It is bipolar from -1 to 1, is not
        // snapped to steps and is shown in cents. Its context menu "Reset" sets it back to 0.0.
        NumberSliderWidget fineSlider = NumberSliderWidget.forValue((NumericValue) fineRef);
        fineSlider.setStyle(style);
        fineSlider.setMinimum(-1.0);
        fineSlider.setMaximum(1.0);
        fineSlider.setBipolar(true);
        fineSlider.setSnapToSteps(false);
        fineSlider.setFormat(new ValueFormat(ValueScale.PITCH_RELATIVE, ValueUnit.CENTS, "Fine tune", true));
        fineSlider.setContextAction(new MenuAction("Reset", (Consumer<ActionEvent>) event -> fineRef.setDoubleValue(0.0)));
        fineSlider.setColumns(6);
        fineSlider.setMinimumColumns(6);
        fineSlider.setOrigin(0.0f);
        // Root and fine sliders sit side by side as one tuning group.
        MenuComposer tuningRow = MenuComposer.create(-4);
        tuningRow.setVerticalAlignment(0.5f);
        tuningRow.add(rootSlider);
        tuningRow.add(fineSlider);
        tuningRow.setPreferredWidth(40L);
        BooleanToggleWidget analysisToggle = BooleanToggleWidget.create();
        analysisToggle.setPadding(Spacing.none());
        analysisToggle.setMargin(Spacing.none());
        analysisToggle.setIcon("sampler/use_analysis.svg");
        analysisToggle.setTooltip(Localization.lookup("sampler.enable_automatic_pitch"));
        analysisToggle.setToggleStyle((ToggleStyle) getTheme().getToggleStyles().get("Transport Display"));
        bind(analysisToggle.getValueProperty(), scope);
        // The "Dynamic" caption overlays the tuning group. Both are enabled only while scope is
        // true, the same flag the analysis toggle writes.
        SettingLabel dynamicLabel = SettingLabel.createCaption("Dynamic");
        dynamicLabel.setTextAlignment(com.drarovan.base.geom.Alignment.CENTER);
        // The row order is keytrack button, keytrack slider, a gap of 9, analysis toggle, a gap of
        // 1, "ROOT" label, then the tuning stack.
        MenuComposer row = MenuComposer.create(0);
        row.setVerticalAlignment(0.5f);
        row.add(keytrackButton);
        row.add(keytrackSlider);
        row.addSpace(9L);
        StackLayout stack = StackLayout.create();
        stack.add(tuningRow);
        stack.add(dynamicLabel);
        stack.setOverlay(true);
        bind(stack.getEnabledProperty(), scope);
        row.add(analysisToggle);
        row.addSpace(1L);
        row.add(SettingLabel.create("ROOT"));
        row.add(stack);
        row.setPreferredWidth(210L);
        return row;
    }

    protected MenuComposer createLabeledControl(ChildWindow child, String text) {
        // Shorthand for createLabeledControlAt with index 0.
        return this.createLabeledControlAt(child, text, 0);
    }

    protected MenuComposer createLabeledControlAt(ChildWindow child, String text, int index) {
        SettingLabel label = SettingLabel.create(text);
        // The label goes before the child. The index is passed straight to createWith.
        MenuComposer row = MenuComposer.createWith(index, label, child);
        row.setVerticalAlignment(0.5f);
        return row;
    }
}
