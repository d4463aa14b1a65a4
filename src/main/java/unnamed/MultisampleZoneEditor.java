/*
 * Builds the property panel for one multisample zone. The create factory binds the editor to a
 * MultisampleZoneProperties target, and buildLayout stacks sections top to bottom: group choice,
 * mute and solo icons, key, velocity and select range rows, then the pitch, keytrack, playback and
 * loop sections. Each builder reads its parameters from the properties returned by getProperties
 * and wraps its widgets in a fresh composer. Some controls depend on others: the keytrack source
 * and amount rows share one enabled state seeded from the lower slider hook, and the loop exit,
 * start, end and crossfade rows are enabled through a state built from the loop mode with OFF as
 * its reference value.
 */
package unnamed;

import com.drarovan.base.geom.Orientation;
import com.drarovan.flt.document.core.iface.TrackContext;
import com.drarovan.ramona.core.ParameterBase;

public class MultisampleZoneEditor extends MultisampleZoneEditorBase implements IMultisampleZoneEditor {
	/**
	 * Construction runs in a fixed order: init hands the properties, flag and track context to
	 * initEditor, then afterInit runs. The assert only executes when the JVM runs with assertions
	 * enabled, so otherwise getContext is never verified here.
	 */
	public static MultisampleZoneEditor create(final MultisampleZoneProperties multisampleProperties,
			final boolean flag, final TrackContext trackContext) {
		final MultisampleZoneEditor multisampleZoneEditor = new MultisampleZoneEditor();
		multisampleZoneEditor.init(multisampleProperties, flag, trackContext);
		multisampleZoneEditor.afterInit();
		assert AssertUtil.verify(multisampleZoneEditor.getContext());
		return multisampleZoneEditor;
	}

	/**
	 * Protected, so outside code goes through create or the widget type's createEditor; an
	 * instance made directly has no target until init is called.
	 */
	protected MultisampleZoneEditor() {
	}

	/**
	 * Final, so subclasses cannot reorder the two steps: initEditor always runs before the onInit
	 * hook.
	 */
	protected final void init(final MultisampleZoneProperties multisampleProperties, final boolean flag,
			final TrackContext trackContext) {
		super.initEditor(multisampleProperties, flag, trackContext);
		this.onInit();
	}

	@Override
	protected void buildLayout(final MenuComposer panel) {
		final MultisampleZoneProperties properties = this.getProperties();
		this.addChildren(panel, new ChildWindow[] { this.buildGroupRow(properties) });
		this.addChildren(panel, new ChildWindow[] { this.buildDrumButtons(properties) });
		this.addRangeRows(properties, panel);
		this.addChildren(panel, new ChildWindow[] { this.buildPitchSection(properties) });
		this.addChildren(panel, new ChildWindow[] { this.buildKeytrackSection(properties) });
		this.addChildren(panel, new ChildWindow[] { this.buildPlaybackSection(properties) });
		this.addChildren(panel, new ChildWindow[] { this.buildLoopSection(properties) });
	}

	/**
	 * The first list entry is always the zone info's default item, followed by all of its items.
	 * The mapper shows a "none" source for any item whose isNone is true and shows the label for
	 * every other item. "(mixed)" is the text given for a mixed value.
	 */
	private ChildWindow buildGroupRow(final MultisampleZoneProperties properties) {
		final ParameterBase groupParameter = properties.getGroup();
		final ZoneInfo zoneInfo = properties.getZoneInfo();
		final ListModel listModel = new ListModel();
		listModel.add(new ItemWrapper(zoneInfo.getDefaultItem()));
		listModel.addAll(zoneInfo.getItems());
		final ChoiceWidgetBuilder choiceBuilder = ChoiceWidgetBuilder.create((ChoiceTarget) groupParameter,
				(ItemSource) listModel);
		choiceBuilder.setMixedText("(mixed)");
		choiceBuilder.setItemMapper((ItemMapper) item -> {
			if (((ItemState) item).isNone()) {
				return new NoneParamSource("none");
			} else {
				return ((ItemState) item).getLabel();
			}
		});
		choiceBuilder.setTarget(this.groupTarget());
		final MenuComposer composer = this.newComposer();
		composer.add(this.group("Group", "", choiceBuilder));
		return composer;
	}

	/**
	 * Mute and solo icon toggles sit side by side in a horizontal stack with a gap of 3.
	 */
	private ChildWindow buildDrumButtons(final MultisampleZoneProperties properties) {
		final MenuComposer composer = this.newComposer();
		final BooleanToggleWidget muteToggle = this.iconToggle("drum_mute.svg", properties.getMute());
		final BooleanToggleWidget soloToggle = this.iconToggle("drum_solo.svg", properties.getSolo());
		composer.add(MenuComposer.stack(Orientation.HORIZONTAL, 3, new ChildWindow[] { muteToggle, soloToggle }));
		return composer;
	}

	/**
	 * Rows appear as key, velocity, select, in that order. Only the key row passes toggleable as
	 * true, so only its low and high sliders come from toSlider.
	 */
	private void addRangeRows(final MultisampleZoneProperties properties, final MenuComposer panel) {
		final MenuComposer keyRow = this.rangeRow(properties, "Key", properties.getKeyLow(),
				properties.getKeyHigh(), properties.getKeyFadeLow(), properties.getKeyFadeHigh(), true);
		final MenuComposer velocityRow = this.rangeRow(properties, "Vel.", properties.getVelocityLow(),
				properties.getVelocityHigh(), properties.getVelocityFadeLow(), properties.getVelocityFadeHigh(),
				false);
		final MenuComposer selectRow = this.rangeRow(properties, "Select", properties.getSelectLow(),
				properties.getSelectHigh(), properties.getSelectFadeLow(), properties.getSelectFadeHigh(), false);
		this.addChildren(panel, new ChildWindow[] { keyRow });
		this.addChildren(panel, new ChildWindow[] { velocityRow });
		this.addChildren(panel, new ChildWindow[] { selectRow });
	}

	/**
	 * The toggleable flag affects only the low and high sliders; the fade sliders always use
	 * toSliderNoToggle. Every slider is given sliderStyle.
	 */
	private MenuComposer rangeRow(final MultisampleZoneProperties properties, final String text,
			final InputBase low, final InputBase high, final InputBase fadeLow,
			final InputBase fadeHigh, final boolean toggleable) {
		final NumberSliderWidget lowSlider = toggleable ? this.toSlider(low) : this.toSliderNoToggle(low);
		lowSlider.setStyle(this.sliderStyle);
		final NumberSliderWidget highSlider = toggleable ? this.toSlider(high) : this.toSliderNoToggle(high);
		highSlider.setStyle(this.sliderStyle);
		final NumberSliderWidget fadeLowSlider = this.toSliderNoToggle(fadeLow);
		fadeLowSlider.setStyle(this.sliderStyle);
		final NumberSliderWidget fadeHighSlider = this.toSliderNoToggle(fadeHigh);
		fadeHighSlider.setStyle(this.sliderStyle);
		final MenuComposer composer = this.newComposer();
		// With a gap of 0, the stretches alone space the left arrow, the text and the right arrow,
		// which keeps the text centred between them.
		final MenuComposer label = MenuComposer.withGap(0);
		label.add(SettingLabel.create("←"));
		label.addStretch();
		label.add(SettingLabel.create(text));
		label.addStretch();
		label.add(SettingLabel.create("→"));
		composer.add(this.row((ChildWindow) label,
				(ChildWindow) MenuComposer.flow(3, new ChildWindow[] { lowSlider, highSlider })));
		composer.add(this.group("Fade", "",
				MenuComposer.flow(3, new ChildWindow[] { fadeLowSlider, fadeHighSlider })));
		return composer;
	}

	/**
	 * prepareKeytrack runs before any widget is created. Gain is built first but added last, so
	 * the display order is slider stack, source, amount, toggle, pan, gain.
	 */
	private MenuComposer buildKeytrackSection(final MultisampleZoneProperties properties) {
		this.prepareKeytrack();
		final MenuComposer composer = this.newComposer();
		final ChildWindow gainRow = this.valueRow(properties.getGain(), (SlotValue) null, false);
		final ChildWindow keytrackSourceChild = this.child(properties.getKeytrackSource());
		final ChildWindow keytrackAmountRow = this.valueRow(properties.getKeytrackAmount(), (SlotValue) null, false);
		final SlotValue panValue = properties.getPan();
		final InteractionHook keytrackHook = properties.getKeytrackToggle();
		final ChildWindow panRow = this.valueRow(panValue, (SlotValue) null, false);
		final BooleanToggleWidget keytrackToggle = this.iconToggle("device/keytrack.svg", keytrackHook);
		keytrackToggle.setDescription("Icon button");
		keytrackToggle.setStyle(IconStyle.style());
		keytrackToggle.setTooltip("Toggles keytrack between 0% and 100%");
		final InteractionHook upperHook = properties.getUpperSliderValue();
		final InteractionHook lowerHook = properties.getLowerSliderValue();
		// One SharedValue, seeded from the lower hook's state, is bound to both the source child
		// and the amount row, so those two enable and disable together.
		final SharedValue sharedValue = new SharedValue(lowerHook.getState());
		this.bind(keytrackSourceChild.getEnabledState(), sharedValue);
		this.bind(keytrackAmountRow.getEnabledState(), sharedValue);
		final SliderWidget upperSlider = this.slider(upperHook);
		final SliderWidget lowerSlider = this.slider(lowerHook);
		composer.add(MenuComposer.stack(Orientation.VERTICAL, 3, new ChildWindow[] { upperSlider, lowerSlider }));
		this.addChildren(composer, keytrackSourceChild);
		this.addChildren(composer, keytrackAmountRow);
		this.addChildren(composer, keytrackToggle);
		this.addChildren(composer, panRow);
		this.addChildren(composer, gainRow);
		return composer;
	}

	/**
	 * Start and end are linear rows in seconds. The direction toggle has no icon name and is shown
	 * inside a "Direction" group.
	 */
	private MenuComposer buildPlaybackSection(final MultisampleZoneProperties properties) {
		final MenuComposer composer = this.newComposer();
		final ChildWindow playStartRow = this.timeRow(properties.getPlayStart(), null, false,
				new UnitSpec(CurveKind.LINEAR, UnitKind.SECONDS, "Play start"));
		final ChildWindow playEndRow = this.timeRow(properties.getPlayEnd(), null, false,
				new UnitSpec(CurveKind.LINEAR, UnitKind.SECONDS, "Play end"));
		final BooleanToggleWidget directionToggle = this.iconToggle((String) null, properties.getDirection());
		this.addChildren(composer, playStartRow);
		this.addChildren(composer, playEndRow);
		composer.add(this.group("Direction", "", directionToggle));
		return composer;
	}

	private MenuComposer buildLoopSection(final MultisampleZoneProperties properties) {
		final MenuComposer composer = this.newComposer();
		// Only OFF, LOOP and PING_PONG map to an icon; any other value falls through to
		// NoneParamSource.INSTANCE.
		final InputLinkHolder loopModeChoice = this.iconChoice(properties.getLoopMode(), mode -> {
			if (mode == LoopMode.OFF) {
				return new TextLabel("sampler_loop_off.svg");
			} else if (mode == LoopMode.LOOP) {
				return new TextLabel("sampler_loop_on.svg");
			} else {
				if (mode == LoopMode.PING_PONG) {
					return new TextLabel("sampler_loop_pingpong.svg");
				}
				return NoneParamSource.INSTANCE;
			}
		});
		// This single state, built from the loop mode's value source with OFF, is bound to the
		// exit choice and to the start, end and crossfade rows. The loop mode choice is not bound,
		// so it stays usable whatever the mode.
		final LoopModeState loopModeState = new LoopModeState(properties.getLoopMode().getValueSource(), LoopMode.OFF);
		// OFF, JUMP_TO_LOOP_END and WAIT_FOR_LOOP each get an icon; any other exit mode maps to
		// NoneParamSource.INSTANCE.
		final ChildWindow loopExitChoice = this.iconChoice(properties.getLoopExitMode(), mode -> {
			if (mode == LoopExitMode.OFF) {
				return new TextLabel("sampler/loop_exit_off.svg");
			} else {
				if (mode == LoopExitMode.JUMP_TO_LOOP_END) {
					return new TextLabel("sampler/loop_exit_now.svg");
				}
				if (mode == LoopExitMode.WAIT_FOR_LOOP) {
					return new TextLabel("sampler/loop_exit_wait.svg");
				}
				return NoneParamSource.INSTANCE;
			}
		});
		this.bind(loopExitChoice.getEnabledState(), loopModeState);
		final ChildWindow loopStartRow = this.timeRow(properties.getLoopStart(), null, false,
				new UnitSpec(CurveKind.LINEAR, UnitKind.SECONDS, "Loop start"));
		final ChildWindow loopEndRow = this.timeRow(properties.getLoopEnd(), null, false,
				new UnitSpec(CurveKind.LINEAR, UnitKind.SECONDS, "Loop end"));
		// Unlike the other time rows, the crossfade length uses a percent unit rather than
		// seconds.
		final ChildWindow loopCrossfadeRow = this.timeRow(properties.getLoopCrossfade(), null, false,
				new UnitSpec(CurveKind.LINEAR, UnitKind.PERCENT, "Loop crossfade length"));
		this.bind(loopStartRow.getEnabledState(), loopModeState);
		this.bind(loopEndRow.getEnabledState(), loopModeState);
		this.bind(loopCrossfadeRow.getEnabledState(), loopModeState);
		this.addChildren(composer, loopModeChoice);
		this.addChildren(composer, loopExitChoice);
		this.addChildren(composer, loopStartRow);
		this.addChildren(composer, loopEndRow);
		this.addChildren(composer, loopCrossfadeRow);
		return composer;
	}

	/**
	 * The root key child is added first, then the transpose, fine tune and pitch amount rows, each
	 * built with a null slot and false.
	 */
	private MenuComposer buildPitchSection(final MultisampleZoneProperties properties) {
		final MenuComposer composer = this.newComposer();
		final ChildWindow rootKeyChild = this.child(properties.getRootKey());
		this.addChildren(composer, rootKeyChild);
		final ChildWindow transposeRow = this.valueRow(properties.getTranspose(), (SlotValue) null, false);
		final ChildWindow fineTuneRow = this.valueRow(properties.getFineTune(), (SlotValue) null, false);
		final ChildWindow pitchAmountRow = this.valueRow(properties.getPitchAmount(), (SlotValue) null, false);
		this.addChildren(composer, transposeRow);
		this.addChildren(composer, fineTuneRow);
		this.addChildren(composer, pitchAmountRow);
		return composer;
	}
}
