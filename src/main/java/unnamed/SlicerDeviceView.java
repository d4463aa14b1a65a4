/*
 * Builds the editor panel for a sliced-sample resource. It has a left column with a hotswap
 * button, the device name, a range row and a beat-division row, and a waveform preview with slice
 * markers in the middle. A right column holds the key-assignment menu, slicing controls, playback
 * mode, and either three zone knobs or three page toggles. The panel is built in onContextChanged
 * and cleared in onContextLeave. onStart and onStop pair up to attach and detach listeners: the
 * knob listeners copy each knob's boolean value into the slicer instrument's page setting, and a
 * key-assignment listener refreshes the dropdown icon. Which of knobs or toggles appear depends on
 * whether the sampler's SAMPLE_PLAYER parameter holds a sample, checked both when the layout is
 * built and in onStart.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.InvalidPresetIdentifierException;

import java.io.File;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class SlicerDeviceView extends ResourceDeviceView implements DeviceComponent, DropLocationHandler {

    /**
     * Each listener is kept in a field so that onStop removes the same instance onStart added; a
     * newly written lambda would be a different object and would not match on removal.
     */
    private ValueListener p1Listener = (n) -> {
        onP1Changed((ValueContext) n);
    };
    private ValueListener p2Listener = (n) -> {
        onP2Changed((ValueContext) n);
    };
    private ValueListener p3Listener = (n) -> {
        onP3Changed((ValueContext) n);
    };
    /**
     * Each knob field is set only when no sample is loaded and the sampler exposes a KnobParameter
     * for the matching ZONEPARAM id; otherwise it stays null, which onStart and onStop check
     * before touching it.
     */
    private com.drarovan.flt.widget.core.device.ParameterKnob p1Widget;
    private com.drarovan.flt.widget.core.device.ParameterKnob p2Widget;
    private com.drarovan.flt.widget.core.device.ParameterKnob p3Widget;
    /**
     * Stored by init and handed to the waveform preview each time buildLayout runs.
     */
    private SampleData samplePlayer;
    /**
     * The face of the key-assignment dropdown; it is null until buildLayout creates it, and
     * refreshClipTitle writes its icon.
     */
    private IconLabel clipPreview;
    /**
     * Remembers whether onStart actually attached the knob listeners, so onStop detaches them only
     * in that case even if the sample-loaded state has changed since.
     */
    private boolean knobListenersAdded;
    /**
     * Registered on the key-assignment setting in onStart and removed in onStop, so the dropdown
     * icon follows mode changes made anywhere.
     */
    private ValueListener titleListener = (n) -> {
        onClipChanged((ValueContext) n);
    };

    /**
     * The constructor is protected, so views are obtained here: init stores the resource and
     * sample player, then initialize runs; the content-root check only executes when Java
     * assertions are enabled.
     */
    public static SlicerDeviceView create(final SlicedSampleResource slicerContext, SampleData samplePlayer) {
        final SlicerDeviceView view = new SlicerDeviceView();
        view.init(slicerContext, samplePlayer);
        view.initialize();
        assert Invariants.isValid(view.getContentRoot());
        return view;
    }

    protected SlicerDeviceView() {
    }

    /**
     * Sets the resource on the superclass first and calls ensureAnalyzedBpmAvailable before
     * keeping the sample player for later layout builds.
     */
    protected final void init(SlicedSampleResource slicerContext, SampleData samplePlayer) {
        super.setResource(slicerContext);
        ensureAnalyzedBpmAvailable();

        this.samplePlayer = samplePlayer;
    }

    /**
     * Assembles the three-part panel; both side columns are built into MenuComposer columns
     * centred at 0.5 and end up on either side of the waveform.
     */
    private ChildWindow buildLayout(SlicedSampleResource resource, SampleData samplePlayer) {
        final com.drarovan.flt.document.core.iface.DeviceInfo gfxParams = resource.getOwner().getDeviceInfo();

        final MenuComposer leftCol = MenuComposer.createColumn(0);
        leftCol.setAlignment(0.5f);
        final MenuComposer rightCol = MenuComposer.createColumn(0);
        rightCol.setAlignment(0.5f);

        // Left column from top to bottom: hotswap button with device label, range row,
        // beat-division row, then a stretch that pushes them upward.
        addHotswapButton(resource, gfxParams, leftCol);
        leftCol.addGap(50);
        addSlicePreview(resource, leftCol);
        leftCol.addGap(25);
        addBeatDivisionRow(resource, leftCol);
        leftCol.addStretch();

        // clipPreview has to exist before addNoteClipRow embeds it in the dropdown and before
        // refreshClipTitle writes its icon just below.
        clipPreview = createSamplePanel();
        addNoteClipRow(resource, clipPreview, rightCol);
        rightCol.addSeparator();
        addSliceControls(resource, rightCol);
        rightCol.addGap(90);
        addSlicingModeControls(resource, rightCol);
        rightCol.addSpace(9);
        addZoneControls(resource, rightCol);
        // Gives the dropdown its initial icon; later mode changes arrive through titleListener
        // once onStart has run.
        refreshClipTitle();

        final RamonaAudioPreview waveform = createSampleView(resource, samplePlayer);
        final MenuComposer mainRow = MenuComposer.createPanel();
        // With a zero gap, the only space between the columns and the waveform is the padding from
        // PaddedBox.wrap, which differs for the side columns and the waveform.
        mainRow.setGap(0);
        mainRow.add(PaddedBox.wrap(leftCol, 3, 3, 2, 2));
        mainRow.add(PaddedBox.wrap(waveform, 4, 4, 0, 0));
        mainRow.add(PaddedBox.wrap(rightCol, 3, 3, 2, 2));
        return mainRow;
    }

    /**
     * Waveform view built from the resource and the sample player; it ignores user input, draws
     * slice markers and stretches to fill its slot.
     */
    private RamonaAudioPreview createSampleView(SlicedSampleResource resource, SampleData sample) {
        final var previewModel = AudioPreviewModels.create(resource, sample);
        final RamonaAudioPreview preview = AudioPreviewFactory.create(AudioPreviewSource.of(previewModel, false));
        preview.setInteractive(false);
        preview.setShowSlices(true);
        preview.setStretch(true);
        return preview;
    }

    /**
     * Hotswap button plus a device-name label. The button only opens the browser for non-embedded
     * resources; embedded ones get a disabled button with no click handler.
     */
    private void addHotswapButton(SlicedSampleResource resource, com.drarovan.flt.document.core.iface.DeviceInfo gfxParams, MenuComposer container) {
        final boolean ramonaOverlay = resource.isEmbedded();
        final var styler = getStyler();

        // Label
        final var deviceLabel = DeviceNameLabel.create((ParamSource) gfxParams.getIcon());
        deviceLabel.setColor((ColorRef) styler.highlight());

        deviceLabel.setAlignment(0.5f);
        deviceLabel.setTextAlign(TextAlign.RIGHT);
        deviceLabel.setFont((FontRef) getTheme().fonts().bold());

        final IconButton button = IconButton.create();
        button.setIcon("hotswap.svg");
        button.setAction(ActionRegistry.get("popup_browser.device_hotswap.click"));
        button.setStyle((WidgetStyle) getTheme().styles().get("Hover Icon button"));

        if (!ramonaOverlay) {
            button.setOnClick(this::openHotswapBrowser);
        } else {
            button.setEnabled(false);
        }
        button.setMargin(Spacing.none());
        // Hiding is separate from enabling, so an embedded resource shown in a preview container
        // ends up both disabled and hidden.
        if (resource.getParent() instanceof PresetPreviewContainer) {
            button.setVisible(false);
        }
        getTheme().sliders().standard();

        container.add(button);
        container.addSpace(3);
        // The supplier reads the device info from the owner again on each call rather than using
        // gfxParams, so it sees the current preset location. It yields null without device info or
        // preset location, the bare File when the entry name is empty, and otherwise the
        // PresetLocation itself.
        container.add(SupplierCell.create(deviceLabel, () -> {
            final com.drarovan.flt.document.core.iface.DeviceInfo gfx1 = resource.getOwner().getDeviceInfo();
            if (gfx1 == null) {
                return null;
            }
            final com.drarovan.base.io.PresetLocation cPlusPreset = gfx1.getPresetLocation();
            if (cPlusPreset == null) {
                return null;
            }
            final File lastWriteLocation = cPlusPreset.getFile();
            if (cPlusPreset.getEntryName().isEmpty()) {
                return lastWriteLocation;
            }
            return cPlusPreset;
        }));
    }

    /**
     * Walks up from the resource to its Sampler in one of two tree shapes. Under a DeviceLayer,
     * the Sampler must sit three levels up; under a DeviceSlot, it must be the grandparent. Any
     * other shape yields null, which callers treat as having no sampler.
     */
    private Sampler findSampler(SlicedSampleResource resource) {
        if (resource.getParent() instanceof DeviceLayer) {
            final var cont = resource.getParent().getParent();
            if (cont.getParent() instanceof Sampler sampler) {
                return sampler;
            }

        } else if (resource.getParent() instanceof DeviceSlot) {
            if (resource.getParent().getParent() instanceof Sampler sampler) {
                return sampler;
            }
        }
        return null;
    }

    /**
     * Returns null when no sampler is found; an InvalidPresetIdentifierException from the
     * sampler's lookup passes on to the caller.
     */
    private com.drarovan.flt.document.core.iface.DeviceParameter findParameter(SlicedSampleResource resource, String id) throws InvalidPresetIdentifierException {
        final Sampler sampler = findSampler(resource);
        if (sampler != null) {
            return sampler.findParameter(id);
        }
        return null;
    }

    /**
     * Creates knobs 1 to 3 in order; if one lookup throws, the exception is reported and the
     * remaining knob fields keep their previous values.
     */
    private void addPerfKnobs(SlicedSampleResource resource, MenuComposer container) {
        try {
            p1Widget = addZoneKnob(resource, container, 1);
            p2Widget = addZoneKnob(resource, container, 2);
            p3Widget = addZoneKnob(resource, container, 3);
        } catch (InvalidPresetIdentifierException e) {
            AssertUtil.REPORTER.report(e);
        }
    }

    /**
     * Three toggles select instrument pages P1 to P3. Clicking a toggle whose page is already
     * active returns to SLICES instead. For example, if the page is P2, clicking p2 sets SLICES,
     * and clicking p1 sets P1.
     */
    private void addPadButtons(SlicedSampleResource resource, MenuComposer container) {
        final var theme = getStyler();

        var slicesParams = getSlicerParams();
        final BooleanCondition s1 = slicesParams.is(SlicerPage.P1);
        final BooleanCondition s2 = slicesParams.is(SlicerPage.P2);
        final BooleanCondition s3 = slicesParams.is(SlicerPage.P3);

        final BooleanToggleWidget p1;
        p1 = BooleanToggleWidget.create();
        p1.setIcon("device/p1.svg");
        p1.setStyle("Borderless");
        p1.setActiveColor((ColorRef) getStyler().toggleHighlight());
        p1.setMargin(Spacing.none());
        p1.setAlignment(WidgetAlignment.CENTER);
        p1.setAction(ActionRegistry.get("sliced_sample_module.p1_write"));
        p1.setOnClick(() -> {
            if (slicesParams.getValue() != SlicerPage.P1) {
                slicesParams.setValue(SlicerPage.P1);
            } else {
                slicesParams.setValue(SlicerPage.SLICES);
            }
        });
        // Binding the selected state to the page setting keeps the highlight right when the page
        // changes elsewhere, for example through the knob listeners.
        bind(p1.selectedProperty(), s1);

        final BooleanToggleWidget p2 = BooleanToggleWidget.create();
        p2.setIcon("device/p2.svg");
        p2.setStyle("Borderless");
        p2.setActiveColor((ColorRef) getStyler().toggleHighlight());
        p2.setMargin(Spacing.none());
        p2.setAlignment(WidgetAlignment.CENTER);

        p2.setAction(ActionRegistry.get("sliced_sample_module.p2_write"));
        p2.setOnClick(() -> {
            if (slicesParams.getValue() != SlicerPage.P2) {
                slicesParams.setValue(SlicerPage.P2);
            } else {
                slicesParams.setValue(SlicerPage.SLICES);
            }
        });

        bind(p2.selectedProperty(), s2);

        final BooleanToggleWidget p3 = BooleanToggleWidget.create();

        p3.setIcon("device/p3.svg");
        p3.setStyle("Borderless");
        p3.setActiveColor((ColorRef) getStyler().toggleHighlight());
        p3.setMargin(Spacing.none());
        p3.setAlignment(WidgetAlignment.CENTER);
        p3.setAction(ActionRegistry.get("sliced_sample_module.p3_write"));
        p3.setOnClick(() -> {
            if (slicesParams.getValue() != SlicerPage.P3) {
                slicesParams.setValue(SlicerPage.P3);
            } else {
                slicesParams.setValue(SlicerPage.SLICES);
            }
        });
        bind(p3.selectedProperty(), s3);

        final MenuComposer contents = MenuComposer.createRow();
        contents.add(p1);
        contents.add(p2);
        contents.add(p3);
        container.add(contents);
    }

    /**
     * Knobs are built when no sample is loaded and page toggles when one is; onStart makes the
     * same check to decide whether knob listeners are needed.
     */
    private void addZoneControls(SlicedSampleResource resource, MenuComposer container) {
        try {
            final boolean loaded = isSampleLoaded(resource);
            if (!loaded) {
                addPerfKnobs(resource, container);
            } else {
                addPadButtons(resource, container);
            }
        } catch (InvalidPresetIdentifierException e) {
            AssertUtil.REPORTER.report(e);
        }
    }

    /**
     * Range row built from the resource's start, end, minimum and maximum, right-aligned and shown
     * only while no key-based assignment mode is active.
     */
    private void addSlicePreview(SlicedSampleResource resource, MenuComposer container) {
        final MenuComposer row = createRangeRow(resource.rangeStart(), resource.rangeEnd(), resource.rangeMin(), resource.rangeMax());
        row.setHorizontalAlignment(com.drarovan.base.geom.HorizontalAlignment.RIGHT);
        container.add(bindKeyToggles(row));
    }

    /**
     * Row for choosing how slices map to notes. It holds the mode dropdown, a root-key slider
     * shown only in key modes, and a draggable clip icon hidden in SELECT_KNOB mode, all captioned
     * "Use:".
     */
    private void addNoteClipRow(SlicedSampleResource resource, IconLabel klipPreview, MenuComposer container) {
        final MenuComposer col = MenuComposer.createRow();
        final ChildWindow keyboard = buildKeyboardSection(resource, klipPreview);
        col.add(keyboard);

        final MenuComposer toRow = createFromRow(resource);

        col.addSpace(3);
        col.add(bindKeyVisibility(toRow));
        col.setMargin(Spacing.none());
        col.addStretch();
        // True for every assignment mode except SELECT_KNOB, so the drag icon is also offered in
        // VELOCITY mode.
        final BooleanCondition modeSelect = resource.keyAssignmentSetting().isNot(SliceAssignmentMode.SELECT_KNOB);
        var clipComp = DraggableIcon.create("browser/note_clip.svg");
        clipComp.setColor((ColorRef) Palette.ICON);
        clipComp.setAction(ActionRegistry.get("sliced_sample_resource.clip_drag"));
        // The supplier defers building the clip to buildClipPreview, so the clip reflects the
        // slices at the time it is requested rather than when the row was built.
        var clipDrop = SupplierCell.create(clipComp
                , (Supplier<Object>) (this::buildClipPreview));

        col.add(clipDrop);
        col.setFillHeight(true);

        bind(clipDrop.visibleProperty(), modeSelect);

        final MenuComposer keyClipRow = col;

        final MenuComposer usrRow = withLabel(keyClipRow, "Use:", 3);
        usrRow.addStretch();

        container.add(usrRow);
    }

    /**
     * Row led by the slicing-mode combo. Each of the four editors after it is bound to one
     * distinct SlicingMode, so at most one of them is visible for any single mode value.
     */
    private void addSliceControls(SlicedSampleResource resource, MenuComposer container) {
        SliderStyle sliderStyle = getTheme().sliders().standard();
        Styler popupStyler = getStyler();

        // rows of a section
        final MenuComposer row1 = MenuComposer.createRow();
        final SettingLabel label = SettingLabel.create("Slice at:");
        row1.add(label);

        SettingComboBox dropBox1 = SettingComboBox.create(resource.slicingModeSetting());
        dropBox1.setStyle("Borderless");
        dropBox1.setMargin(Spacing.none());
        dropBox1.setAlignment(WidgetAlignment.CENTER);
        dropBox1.setSelectedColorProvider(o -> popupStyler.highlight());
        dropBox1.setShowLabel(false);
        row1.addSpace(3);
        row1.add(dropBox1);


        // Onset threshold editor, shown only in ONSETS mode; like the pitch threshold below it
        // allows up to five digits, while the division count allows two.
        final NumberSliderWidget ongest = NumberSliderWidget.create((NumberParameter) resource.onsetThreshold());
        ongest.setStyle(sliderStyle);
        ongest.setMaxDigits(5);
        ongest.setTextAlignment(0.0f);
        ongest.setShowUnit(false);
        ongest.setFormatter(DecimalFormatter.get());
        row1.add(attachDivisionBinding(ongest, SlicingMode.ONSETS));

        final NumberSliderWidget pitch1 = NumberSliderWidget.create((NumberParameter) resource.pitchThreshold());
        pitch1.setStyle(sliderStyle);
        pitch1.setMaxDigits(5);
        pitch1.setTextAlignment(0.0f);
        pitch1.setShowUnit(false);
        pitch1.setFormatter(DecimalFormatter.get());
        row1.add(attachDivisionBinding(pitch1, SlicingMode.PITCH));

        final NumberSliderWidget pieces = NumberSliderWidget.create((NumberParameter) resource.divisionCount());
        pieces.setStyle(sliderStyle);
        pieces.setMaxDigits(2);
        pieces.setShowUnit(false);
        pieces.setTextAlignment(0.0f);
        row1.add(attachDivisionBinding(pieces, SlicingMode.EQUAL_DIVISION));

        final SettingComboBox beatCombo = SettingComboBox.create(resource.beatDivisionSetting());
        beatCombo.setStyle("Borderless");
        beatCombo.setMargin(Spacing.none());
        beatCombo.setAlignment(WidgetAlignment.CENTER);
        beatCombo.setColorProvider(o -> popupStyler.highlight());
        beatCombo.setShowLabel(false);
        // Beat divisions appear as icons only, each produced by noteDivisionIconOf from the
        // NoteDivision value.
        beatCombo.setIconProvider(o1 -> SlicerDeviceView.this.noteDivisionIconOf((NoteDivision) o1));
        beatCombo.setDisplayMode(ComboDisplayMode.ICONS_ONLY);

        row1.add(attachDivisionBinding(beatCombo, SlicingMode.BEAT_DIVISION));
        row1.setMinWidth(120);
        row1.setAlignment(0.5f);
        row1.setHorizontalAlignment(com.drarovan.base.geom.HorizontalAlignment.LEFT);
        container.add(row1);
    }

    // Builds a note clip with one note per slice, offered for dragging.
    private Object buildClipPreview() {
        // Converts times with bps = tempo / 60, treating the tempo as beats per minute. For
        // example, tempo 120 gives bps 2, and a 3.3 s clip becomes round(6.6) = 7 beats. A segment
        // starting at 1.5 s with baseTime 0.5 starts at beat 2.0; a duration of 0.25 s gives 0.5
        // beats.
        final SlicedSampleResource res = getResource();
        final SliceAssignmentMode mode1 = res.getKeyAssignment();
        final List<SliceSegment> segments = res.getSlices();
        final double baseTime = SegmentUtils.getStart(segments);
        final double clipLenSecs = SegmentUtils.getLength(segments, false);
        double sr = res.getTempo();
        double bps = sr / 60.0;

        // Clips of 0.1 s or less, or with a negative start, produce no clip and the method returns
        // null.
        if (clipLenSecs > 0.1 && baseTime >= 0.0) {
            final NoteClip mjs = NoteClip.create(0.0, Math.round(clipLenSecs * bps));
            for (SliceSegment segment : segments) {
                final double startInBeats = (segment.getStart() - baseTime) * bps;
                final double durInBeats = segment.getDuration() * bps;
                // Key modes place each slice on its assigned pitch at full velocity, skipping
                // slices whose key is negative. VELOCITY mode puts every slice on pitch 60 with
                // velocity velo / 127, so 64 gives about 0.504. In SELECT_KNOB mode no notes are
                // added, but a clip is still built.
                if (SegmentUtils.isKeyMode(mode1)) {
                    final int slice = res.getSliceKey(segment);
                    if (slice >= 0) {
                        mjs.addNote(0, slice, startInBeats, durInBeats, 1.0);
                    }
                } else if (mode1 == SliceAssignmentMode.VELOCITY) {
                    final int velo = res.getSliceVelocity(segment);
                    if (velo >= 0) {
                        mjs.addNote(0, 60, startInBeats, durInBeats, (float) velo / 127.0f);
                    }
                }
            }
            // A ClipBuildException is reported and the method falls through to return null, so the
            // drag offers nothing.
            try {
                mjs.setLoopEnabled(true);
                var keyMap = ClipData.from(mjs);
                return new ClipTransferable(keyMap);
            } catch (ClipBuildException ignored) {
                AssertUtil.REPORTER.report(ignored);
            }
        }

        return null;
    }

    /**
     * Despite the variable name, this combo edits the playback mode setting, showing SliceDuration
     * values as icons via sliceModeIconOf under the caption "Playback".
     */
    private void addSlicingModeControls(SlicedSampleResource resource, MenuComposer container) {
        final var clip = getTheme().sliders().standard();
        final var popupStyler = getStyler();

        SettingComboBox slicingMode = SettingComboBox.create(resource.playbackModeSetting());
        slicingMode.setStyle("Borderless");
        slicingMode.setMargin(Spacing.none());
        slicingMode.setAlignment(WidgetAlignment.CENTER);
        slicingMode.setColorProvider(value -> popupStyler.highlight());
        slicingMode.setShowLabel(false);

        slicingMode.setIconProvider(o1 -> SlicerDeviceView.this.sliceModeIconOf((SliceDuration) o1));
        slicingMode.setDisplayMode(ComboDisplayMode.ICONS_ONLY);

        slicingMode.setAction(ActionRegistry.get("sliced_sample_resource.slicing_duration_mode"));

        container.add(withLabel(slicingMode, "Playback", 3));
    }

    /**
     * One menu entry per assignment mode, with its label from getDisplayName and its icon from
     * keyModeIcon. The selected state is read when the entry is created, so the highlight shows
     * the mode current at that moment. Clicking writes the mode straight to the resource.
     */
    protected MenuAction createKeyModeToggle(SlicedSampleResource resource, Styler style, SliceAssignmentMode mode) {
        final String iconName = (String) keyModeIcon(mode).getValue();
        final String label = getDisplayName((Object) mode);
        boolean isSelected = resource.getKeyAssignment() == mode ? true : false;
        final MenuAction button = MenuAction.create(label);
        button.setIcon(iconName);
        button.setAction(() -> resource.setKeyAssignment(mode));
        if (isSelected) {
            button.setHighlight(style.highlight().resolve(this));
        }
        return button;
    }

    /**
     * Label used as the dropdown face, with its icon placed to the right of the text and
     * right-aligned text in the theme's regular font.
     */
    private static IconLabel createSamplePanel() {
        final IconLabel samplePanel = IconLabel.create();
        samplePanel.setIconSide(IconSide.RIGHT);
        samplePanel.setIconGap(3);
        samplePanel.setHorizontalBias(0.49f);
        samplePanel.setVerticalBias(0.49f);
        samplePanel.setMargin(PanelSpacing.standard());
        samplePanel.setTextAlign(TextAlign.RIGHT);
        samplePanel.setFont((FontRef) samplePanel.getTheme().fonts().regular());
        samplePanel.setColor((ColorRef) samplePanel.getStyler().panelText());
        return samplePanel;
    }

    /**
     * Only the icon changes with the mode; a mode without an icon case gets IconPath.NONE.
     * clipPreview must already be built when this runs.
     */
    private void refreshClipTitle() {
        final SliceAssignmentMode mode = getResource().getKeyAssignment();
        final String iconName = (String) keyModeIcon(mode).getValue();
        clipPreview.setIcon(iconName);
    }

    /**
     * Dropdown that uses clipPreview as its face. Its checkable menu lists the three key modes, a
     * separator, then VELOCITY and SELECT_KNOB, each entry built by createKeyModeToggle.
     */
    private ChildWindow buildKeyboardSection(SlicedSampleResource resource, IconLabel clipPreview) {
        final var styler = getStyler();

        // slicing and keyboard
        final DropdownButton keyboardSection = DropdownButton.create(clipPreview, BooleanToggleWidget.DEFAULT_STYLE);

        final BooleanToggleWidget myKeysMode = keyboardSection.getToggle();
        myKeysMode.setFont((FontRef) myKeysMode.getTheme().fonts().regular());
        myKeysMode.setColor((ColorRef) myKeysMode.getStyler().panelText());
        myKeysMode.setHoverColor((ColorRef) myKeysMode.getStyler().highlight());
        myKeysMode.setStyle("Borderless");

        keyboardSection.setMargin(Spacing.none());
        keyboardSection.setPadding(Spacing.none());
        keyboardSection.setShowArrow(true);
        keyboardSection.setMenuBuilder(keys -> {
            keys.setCheckable(true);
            keys.add(createKeyModeToggle(resource, styler, SliceAssignmentMode.KEY_CHROMATIC));
            keys.add(createKeyModeToggle(resource, styler, SliceAssignmentMode.KEY_WHITE));
            keys.add(createKeyModeToggle(resource, styler, SliceAssignmentMode.KEY_BLACK));

            keys.addSeparator();
            keys.add(createKeyModeToggle(resource, styler, SliceAssignmentMode.VELOCITY));
            keys.add(createKeyModeToggle(resource, styler, SliceAssignmentMode.SELECT_KNOB));
        });


        return keyboardSection;
    }

    /**
     * Root-key slider shown as a note name in exactly three characters. Its context menu has a
     * Default item that sets the root key to 36.
     */
    private MenuComposer createFromRow(SlicedSampleResource resource) {
        final SliderStyle sliderStyle = getTheme().sliders().standard();
        var styles = getStyler();

        final NumberSliderWidget fromValue = NumberSliderWidget.create((NumberParameter) resource.rootKeyParameter());
        fromValue.setStyle(sliderStyle);
        fromValue.setMinDigits(3);
        fromValue.setMaxDigits(3);
        fromValue.setShowUnit(false);
        fromValue.setTextAlignment(0.5f);
        fromValue.setFormatter(NoteFormatter.get());
        fromValue.addMenuItem(new MenuItem(ActionRegistry.get("Default")
                , (Consumer<MenuEvent>) (u) -> resource.setRootKey(36)));
        final MenuComposer sampleBeatsRow = withCaption(fromValue, " from");
        sampleBeatsRow.setAlignment(0.5f);
        return sampleBeatsRow;
    }

    /**
     * Row with the beat-division editor, a slice-length box and a time-signature combo. The
     * division editor stays in the row; its active state follows a condition built from the
     * slicing-mode setting and BEAT_DIVISION, bound for the view's lifetime.
     */
    private void addBeatDivisionRow(SlicedSampleResource resource, MenuComposer container) {
        final MenuComposer rightRow = MenuComposer.createRow();
        final SliderStyle sliderStyle = getTheme().sliders().standard();
        var styles = getStyler();

        final ChildWindow division = createDivisionEditor(resource.divisionAmount()
                , resource.divisionUnit()
                , resource.divisionOffset()
                , sliderStyle);
        final AndBinding displayBinding = new AndBinding(resource.slicingModeSetting(), SlicingMode.BEAT_DIVISION);
        final ConditionBinding binding = new ConditionBinding(displayBinding, getLifetime());
        final ActivationWrapper activeDiv = ActivationWrapper.create(division, com.drarovan.base.geom.Side.RIGHT);
        bindCondition(activeDiv.activeProperty(), binding);

        final var modLessBox = createValueBox(resource.sliceLength(), sliderStyle);
        final SettingComboBox timeSig = createTimeSignatureBox(resource, styles);

        rightRow.add(activeDiv);
        rightRow.addSpace(9);
        rightRow.add(modLessBox);
        rightRow.addSpace(9);
        rightRow.add(timeSig);
        rightRow.setMinWidth(120);
        rightRow.setAlignment(0.5f);
        rightRow.setHorizontalAlignment(com.drarovan.base.geom.HorizontalAlignment.LEFT);

        container.add(rightRow);
    }

    /**
     * Listeners are attached only after super.onStart. With a null resource nothing is attached.
     * If the sample check throws, the error is reported, the flag is left unchanged, and the title
     * listener is still added.
     */
    @Override
    protected void onStart() {
        super.onStart();

        SlicedSampleResource resource = getResource();
        if (resource != null) {
            try {
                // Knob listeners are needed only when no sample is loaded, the same case in which
                // addZoneControls built knobs.
                if (!isSampleLoaded(resource)) {
                    if (p1Widget != null) {
                        p1Widget.addValueListener(p1Listener);
                    }
                    if (p2Widget != null) {
                        p2Widget.addValueListener(p2Listener);
                    }
                    if (p3Widget != null) {
                        p3Widget.addValueListener(p3Listener);
                    }
                    knobListenersAdded = true;
                }
            } catch (InvalidPresetIdentifierException e) {
                AssertUtil.REPORTER.report(e);
            }
            resource.keyAssignmentSetting().addListener(titleListener);
        }
    }

    /**
     * Undoes onStart in reverse and calls super.onStop last. With a null resource nothing is
     * removed and knobListenersAdded keeps its value.
     */
    @Override
    protected void onStop() {
        SlicedSampleResource resource = getResource();
        if (resource != null) {
            resource.keyAssignmentSetting().removeListener(titleListener);
            if (knobListenersAdded) {
                if (p1Widget != null) {
                    p1Widget.removeValueListener(p1Listener);
                }
                if (p2Widget != null) {
                    p2Widget.removeValueListener(p2Listener);
                }
                if (p3Widget != null) {
                    p3Widget.removeValueListener(p3Listener);
                }
                knobListenersAdded = false;
            }
        }

        super.onStop();
    }

    /**
     * Looks up ZONEPARAM_n on the sampler; for n = 2 that is "ZONEPARAM_2", and the knob header
     * shows "device/p2.svg". A missing parameter, or one that is not a KnobParameter, fails the
     * instanceof and yields null without adding anything.
     */
    private com.drarovan.flt.widget.core.device.ParameterKnob addZoneKnob(SlicedSampleResource resource, MenuComposer container, int n) throws InvalidPresetIdentifierException {
        if (findParameter(resource, "ZONEPARAM_" + n) instanceof KnobParameter parameter) {
            final var knob = com.drarovan.flt.widget.core.device.ParameterKnob.create(parameter);
            knob.setMargin(Spacing.none());
            knob.setAlignment(WidgetAlignment.CENTER);
            knob.getHeader().setIcon("device/p" + n + ".svg");
            container.add(knob);

            return knob;
        }
        return null;
    }

    /**
     * A switch expression without a default must name every SliceDuration constant, so adding a
     * constant requires adding its icon here.
     */
    private ParamSource sliceModeIcon(SliceDuration playbackMode) {
        String value = switch (playbackMode) {
            case SLICE_END:
                yield "sampler_loop_off.svg";
            case SAMPLE_END:
                yield "sampler_slice_to_end.svg";
            case LOOP_FORWARD:
                yield "sampler_loop_on.svg";
            case LOOP_PING_PONG:
                yield "sampler_loop_pingpong.svg";
        };
        return new IconPath(value);
    }

    /**
     * Builds "device/<name>.svg"; for example, QUARTER_TRIPLET gives "device/note-4t.svg".
     */
    private ParamSource noteDivisionIcon(NoteDivision beatDivision) {
        String value = switch (beatDivision) {
            case WHOLE:
                yield "note-1";
            case HALF:
                yield "note-2";
            case QUARTER:
                yield "note-4";
            case QUARTER_TRIPLET:
                yield "note-4t";
            case EIGHT:
                yield "note-8";
            case EIGHT_TRIPLET:
                yield "note-8t";
            case SIXTEENTH:
                yield "note-16";
            case SIXTEENTH_TRIPLET:
                yield "note-16t";
            case THIRTYSECOND:
                yield "note-32";
            case THIRTYSECOND_TRIPLET:
                yield "note-32t";
        };
        return new IconPath("device/" + value + ".svg");
    }

    @Override
    public InsertionPoint resolveInsertionPoint(DragItem expditem, DevicePosition devicepos) {
        return null;
    }

    @Override
    protected boolean canReceiveDrops() {
        return true;
    }

    /**
     * Any mode without a case returns IconPath.NONE; callers cast getValue() to String to obtain
     * the path.
     */
    private ParamSource keyModeIcon(SliceAssignmentMode value) {
        switch (value) {
            case KEY_CHROMATIC:
                return new IconPath("sampler/slicing_chromatic_assignment.svg");
            case KEY_WHITE:
                return new IconPath("sampler/slicing_white_keys_assignment.svg");
            case KEY_BLACK:
                return new IconPath("sampler/slicing_black_keys_assignment.svg");
            case SELECT_KNOB:
                return new IconPath("device/asterix.svg");
            case VELOCITY:
                return new IconPath("expressions/velocity.svg");
        }

        return IconPath.NONE;
    }

    /**
     * Hides the given widget unless the slicing mode equals newMode, and returns the same widget
     * so it can be added inline.
     */
    private ChildWindow attachDivisionBinding(ChildWindow masterSlaveCont, SlicingMode newMode) {
        final BooleanCondition mode = getResource().slicingModeSetting().is(newMode);
        bind(masterSlaveCont.visibleProperty(), mode);
        return masterSlaveCont;
    }

    // Shown only while no key-based assignment mode is selected.
    private ChildWindow bindKeyToggles(ChildWindow slavePanel) {
        // This is the negation of the condition in bindKeyVisibility, so the range row and the
        // root-key row are never visible at the same time.
        final BooleanCondition mode = getResource().keyAssignmentSetting().isNot(SliceAssignmentMode.KEY_CHROMATIC)
                .and(getResource().keyAssignmentSetting().isNot(SliceAssignmentMode.KEY_WHITE))
                .and(getResource().keyAssignmentSetting().isNot(SliceAssignmentMode.KEY_BLACK));
        bind(slavePanel.visibleProperty(), mode);
        return slavePanel;
    }

    // Shown only while a key-based assignment mode is selected.
    private ChildWindow bindKeyVisibility(ChildWindow masterSlaveCont) {
        final BooleanCondition mode = getResource().keyAssignmentSetting().is(SliceAssignmentMode.KEY_CHROMATIC)
                .or(getResource().keyAssignmentSetting().is(SliceAssignmentMode.KEY_WHITE))
                .or(getResource().keyAssignmentSetting().is(SliceAssignmentMode.KEY_BLACK));
        bind(masterSlaveCont.visibleProperty(), mode);
        return masterSlaveCont;
    }

    /**
     * Returns the page setting of a SlicerInstrument, or null for any other instrument; the assert
     * flags that case only when assertions are enabled.
     */
    private com.drarovan.ramona.core.EnumValue getSlicerParams() {
        final SlicedSampleResource res = getResource();
        assert AssertUtil.check(res.getInstrument() instanceof SlicerInstrument);
        if (res.getInstrument() != null && res.getInstrument() instanceof SlicerInstrument instr) {
            return instr.getPage();
        }
        return null;
    }

    /**
     * Every context change rebuilds the whole panel. This replaces the content and reassigns
     * clipPreview and, when knobs are built, the knob fields. The cast requires the resource to be
     * a SlicedSampleResource.
     */
    @Override
    protected void onContextChanged(ViewResource resource) {
        super.onContextChanged(resource);

        final ChildWindow contents = buildLayout((SlicedSampleResource) resource, samplePlayer);
        contents.setExpand(true);
        setContent(contents);
    }

    @Override
    protected void onContextLeave(ViewResource resource) {
        // The content is cleared before the superclass handles the leave.
        setContent((UiNode) null);
        super.onContextLeave(resource);
    }

    /**
     * True only when a sampler is found, its SAMPLE_PLAYER parameter is SampleData, and that
     * reports a sample; every other case is false.
     */
    private boolean isSampleLoaded(SlicedSampleResource resource) throws InvalidPresetIdentifierException {
        final Sampler sampler = findSampler(resource);

        if (sampler != null) {
            if (sampler.findParameter("SAMPLE_PLAYER") instanceof SampleData sampleDevice) {
                return sampleDevice.hasSample();
            }
        }
        return false;
    }

    /**
     * The event value is ignored; the icon is always re-read from the resource's current
     * assignment mode.
     */
    private void onClipChanged(ValueContext n) {
        refreshClipTitle();
    }

    /**
     * Same page mirroring as onP1Changed, for knob 3 and page P3.
     */
    private void onP3Changed(ValueContext n) {
        com.drarovan.ramona.core.EnumValue parameter = getSlicerParams();
        if (parameter != null) {
            if ((Boolean) n.getValue()) {
                if (parameter.getValue() != SlicerPage.P3) {
                    parameter.setValue(SlicerPage.P3);
                }
            } else {
                if (parameter.getValue() == SlicerPage.P3) {
                    parameter.setValue(SlicerPage.SLICES);
                }
            }
        }
    }

    /**
     * Same page mirroring as onP1Changed, for knob 2 and page P2.
     */
    private void onP2Changed(ValueContext n) {
        com.drarovan.ramona.core.EnumValue parameter = getSlicerParams();
        if (parameter != null) {
            if ((Boolean) n.getValue()) {
                if (parameter.getValue() != SlicerPage.P2) {
                    parameter.setValue(SlicerPage.P2);
                }
            } else {
                if (parameter.getValue() == SlicerPage.P2) {
                    parameter.setValue(SlicerPage.SLICES);
                }
            }
        }
    }

    /**
     * Mirrors knob 1's boolean value into the page setting. True selects P1 unless it is already
     * active, avoiding a redundant write. False resets to SLICES only while the page is P1, so
     * turning knob 1 off leaves a P2 or P3 page alone. The value must be a Boolean for the cast to
     * succeed.
     */
    private void onP1Changed(ValueContext n) {
        com.drarovan.ramona.core.EnumValue parameter = getSlicerParams();
        if (parameter != null) {
            if ((Boolean) n.getValue()) {
                if (parameter.getValue() != SlicerPage.P1) {
                    parameter.setValue(SlicerPage.P1);
                }
            } else {
                if (parameter.getValue() == SlicerPage.P1) {
                    parameter.setValue(SlicerPage.SLICES);
                }
            }
        }
    }

    /**
     * Delegates to sliceModeIcon; used as the icon provider of the playback combo.
     */
    private ParamSource sliceModeIconOf(SliceDuration mode) {
        return sliceModeIcon(mode);
    }

    /**
     * Delegates to noteDivisionIcon; used as the icon provider of the beat-division combo.
     */
    private ParamSource noteDivisionIconOf(NoteDivision division) {
        return noteDivisionIcon(division);
    }

}
