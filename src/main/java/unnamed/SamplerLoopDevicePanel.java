/*
 * Builds a sampler device panel that edits play range, loop range, crossfade and loop mode for one
 * sample, with a waveform view between two control columns. Construction goes through create,
 * which stores the context and parameters in init before the base class finishes setup. The
 * visible layout is built only when a resource is attached, and it is rebuilt on each attach.
 * bindListeners and unbindListeners keep the loop button's icon in step with the context's loop
 * mode and playback values.
 */
package unnamed;

import com.drarovan.base.geom.HorizontalAlignment;
import com.drarovan.base.geom.Side;
import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.iface.ResourceReference;
import com.drarovan.flt.document.core.iface.clipboard.sample.MultisampleZoneContentInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.sample.SamplerResourceComponentSampleInsertionPoint;

import java.io.File;

public class SamplerLoopDevicePanel extends DevicePanelBase implements PanelComponent, DropLocationHandler {
	/**
	 * Waveform data and the three marker parameters are kept from init so that each later attach
	 * can rebuild the layout with the same inputs.
	 */
	private SampleData sampleData;
	private SamplerParam startParam;
	private SamplerParam endParam;
	private SamplerParam crossfadeParam;
	/**
	 * Assigned inside buildLayout, and read later by updateLoopIcon, so the icon can only be
	 * refreshed after a layout has been built.
	 */
	private IconToggleWidget loopButton;
	/**
	 * One listener instance is shared by both values it watches, so removeListener in
	 * unbindListeners detaches exactly what bindListeners added.
	 */
	private ValueListener3 loopModeListener = context -> updateLoopIcon();

	/**
	 * Builds a panel in a fixed order: construct, init, then finishCreate. The assertion on the
	 * root context runs only when assertions are enabled.
	 */
	public static SamplerLoopDevicePanel create(
			SamplerContext context,
			SampleData sampleData,
			SamplerParam start,
			SamplerParam end,
			SamplerParam crossfade) {
		SamplerLoopDevicePanel panel = new SamplerLoopDevicePanel();
		panel.init(context, sampleData, start, end, crossfade);
		panel.finishCreate();
		assert AssertUtil.check(panel.getRootContext());
		return panel;
	}

	protected SamplerLoopDevicePanel() {
		super();
	}

	/**
	 * final so subclasses cannot change the order: the context is bound first, the fields are set
	 * next, and initComponents runs last, when all of them are ready.
	 */
	protected final void init(
		SamplerContext context,
		SampleData sampleData,
		SamplerParam start,
		SamplerParam end,
		SamplerParam crossfade) {
		super.bindContext(context);
		this.sampleData = sampleData;
		this.startParam = start;
		this.endParam = end;
		this.crossfadeParam = crossfade;
		initComponents();
	}

	/**
	 * Left column: hotswap button, a spacer, the tuning row, a section break, then the envelope
	 * and reverse row. Right column: the play section, a section break, then the loop section. The
	 * waveform goes between the two columns in the final horizontal layout, with its own padding.
	 */
	private ChildWindow buildLayout(
		SamplerContext ct,
		SampleData sampleData2,
		SamplerParam startParam2,
		SamplerParam endParam2,
		SamplerParam crossfadeParam2) {
		final ResourceReference resource = ct.getResource().getSource();
		final MenuComposer left = MenuComposer.create(0);
		left.setSpacing(0.5F);

		final MenuComposer right = MenuComposer.create(0);
		right.setSpacing(0.5F);

		addHotswapButton(ct, resource, left);

		left.addSpacer(50);

		addTransportRow(ct, left);

		left.endSection();

		addReverseRow(ct, left);

		// The loop mode value falls back to LoopMode.OFF. The same binding is passed to the play
		// section and to the loop section.
		final LoopBinding loopBinding = new LoopBinding(
			new ValueSource(ct.getLoopModeValue(), LoopMode.OFF),
			getLoopTarget());
		// The toggle must exist before addLoopSection wraps it and before updateLoopIcon sets its
		// icon.
		loopButton = createLoopToggle();
		addPlaySection(ct, resource, loopBinding, right);
		right.endSection();
		addLoopSection(ct, resource, loopButton, loopBinding, right);
		updateLoopIcon();

		final SampleSection mainPanelRight = buildSampleSection(
			ct,
			sampleData2,
			startParam2,
			endParam2,
			crossfadeParam2);
		final MenuComposer layout = MenuComposer.createDefault();
		layout.setPadding(0);
		layout.add(PaddingWrapper.wrap(left, 3, 3, 2, 2));
		layout.add(PaddingWrapper.wrap(mainPanelRight, 4, 4, 0, 0));
		layout.add(PaddingWrapper.wrap(right, 3, 3, 2, 2));
		return layout;
	}

	/**
	 * The "device/loop.svg" icon set here is only an initial value. updateLoopIcon replaces it for
	 * each of the three known loop modes.
	 */
	private  static IconToggleWidget createLoopToggle() {
		final IconToggleWidget loopButton = IconToggleWidget.create();
		loopButton.setAlignment(Alignment.RIGHT);
		loopButton.setBorderWidth(3);
		loopButton.setIcon("device/loop.svg");
		loopButton.setLabel("LOOP");
		loopButton.setHorizontalPadding(0.49F);
		loopButton.setVerticalPadding(0.49F);
		loopButton.setBorder(BorderStyles.create());
		loopButton.setPlacement(Placement.RIGHT);
		final ColorValue loopIconBackColor = (ColorValue)loopButton.getStyles().getPalette().getColor();
		loopButton.setBackgroundColor(loopIconBackColor);
		final ColorRef color = (ColorRef)loopButton.getTheme().getAccentColor();
		loopButton.setTextColor(color);
		final ColorRef color2 = (ColorRef)loopButton.getTheme().getHighlightColor();
		loopButton.setIconColor(color2);
		return loopButton;
	}

	/**
	 * Picks the icon from the current loop mode. Any other mode falls to default and leaves the
	 * previous icon in place.
	 */
	private void updateLoopIcon() {
		LoopMode loopMode = getContext().getLoopMode();
		switch (loopMode) {
			case OFF:
				loopButton.setIcon("sampler_loop_off.svg");
				break;
			case LOOP:
				loopButton.setIcon("sampler_loop_on.svg");
				break;
			case PING_PONG:
				loopButton.setIcon("sampler_loop_pingpong.svg");
				break;
			default:
				break;
		}
	}

	/**
	 * Binds each value exposed by the waveform view to one of the panel's targets: start marker to
	 * loop, end marker to playback, crossfade to sample, and loop mode to view.
	 */
	private SampleSection buildSampleSection(
			SamplerContext ctx,
			final SampleData data,
			final SamplerParam startParam2,
			final SamplerParam endParam2,
			final SamplerParam crossfadeParam2) {
		final AudioWaveformView sampleView = SampleWaveformView.create(ctx, data, startParam2, endParam2, crossfadeParam2);
		bind(sampleView.getStartMarkerValue(), getLoopTarget());
		bind(sampleView.getEndMarkerValue(), getPlaybackTarget());
		bind(sampleView.getCrossfadeValue(), getSampleTarget());
		bind(sampleView.getLoopModeValue(), getViewTarget());
		final SampleSection section = SampleSectionFactory.build(ViewWrapper.wrap(sampleView, false));
		section.setShowTitle(true);
		section.setBordered(true);
		section.setFramed(true);
		return section;
	}

	/**
	 * Adds the hotswap button, a small spacer and a live display of the current source to the left
	 * column.
	 */
	private void addHotswapButton(
			SamplerContext ctx,
			final ResourceReference resource,
			MenuComposer left) {
		final boolean readOnly = ctx.isReadOnly();
		final HotswapWidget hotswapWidget = HotswapWidget.create(resource.getSource());
		hotswapWidget.setIconColor((ColorRef)getTheme().getHighlightColor());
		hotswapWidget.setIconScale(0.5F);
		hotswapWidget.setPlacement(Placement.RIGHT);
		hotswapWidget.setHoverColor((ColorValue)getStyles().getPalette().getHoverColor());
		final ButtonWidget hotswapButton = ButtonWidget.create();
		hotswapButton.setIcon("hotswap.svg");
		hotswapButton.setTooltip(ActionRegistry.lookup("popup_browser.device_hotswap.click"));
		hotswapButton.setHoverStyle(getStyles().getHoverStyles().resolveStyle("Hover Icon button"));

		// In read-only mode no click handler is set and the button is disabled instead.
		if (!readOnly) {
			hotswapButton.setOnClick((Runnable) this::openHotswapBrowser);
		} else {
			hotswapButton.setEnabled(false);
		}
		hotswapButton.setStyle(ButtonStyle.defaultStyle());
		// This visibility check is separate from read-only mode, so the button is hidden for
		// multisample zones even when it is enabled.
		if (ctx.getMetadata() instanceof MultisampleZone) {
			hotswapButton.setVisible(false);
		}
		left.add((ChildWindow)hotswapButton);
		left.addSpacer(3);
		// Shows the plain file unless the stream carries a label
		final DisplayValue fileSource = SupplierCell.create(hotswapWidget, () -> {
			ResourceReference source = ctx.getResource().getSource();
			if (source == null) {
				return null;
			}
			DataStream value = source.getStream();
			if (value == null) {
				return null;
			}
			// The File is taken before the label test, so toFile is called even when the stream
			// itself is returned.
			File file = value.toFile();
			if (!value.getLabel().isEmpty()) {
				return value;
			}
			return file;
		});
		left.add(fileSource);
	}

	private void addLoopSection(
			SamplerContext sampler, ResourceReference source, final ChildWindow loopToggle,
			final LoopBinding loopBinding, MenuComposer composer) {
		composer.add(buildLoopRow(sampler, source, loopToggle, loopBinding));
	}

	/**
	 * Builds three sliders, for loop start, loop end and crossfade. Above them sits an expandable
	 * editor that selects the loop mode and the note-off playback behaviour.
	 */
	private LoopRowWidget buildLoopRow(
			SamplerContext context,
			ResourceReference source,
			final ChildWindow loopToggle,
			final LoopBinding loopBinding) {
		final ColorScheme colorFunc = getStyles().getTextStyles().getColor();
		final Tint tint = getTheme().getBorderTint();
		final IconWidget loopStartIcon = IconWidget.create("device/loop_start.svg");
		final IconWidget loopEndIcon = IconWidget.create("device/loop_end.svg");
		final IconWidget loopCrossfadeIcon = IconWidget.create("device/loop_crossfade.svg");
		loopStartIcon.setIconColor((ColorRef)tint);
		loopEndIcon.setIconColor((ColorRef)tint);
		loopCrossfadeIcon.setIconColor((ColorRef)tint);
		final NumberSliderWidget loopStartWidget = NumberSliderWidget.create();
		loopStartWidget.setPalette(colorFunc);
		loopStartWidget.setMinWidth(7);
		loopStartWidget.setMinHeight(7);
		loopStartWidget.setMinValue(0.0);
		// Loop start and loop end take their initial value from the resource's parameter, whereas
		// crossfade starts at a fixed 1.0 and is shown in percent.
		loopStartWidget.setValue(source.getParam());
		loopStartWidget.setColor(tint);
		loopStartWidget.setInitial(0.0F);
		loopStartWidget.setFormat(new ValueFormat(Curve.LINEAR, Unit.SECONDS, "Loop start"));
		bind(loopStartWidget.getValueBinding(), context.getLoopStartValue());
		final NumberSliderWidget loopEndWidget = NumberSliderWidget.create();
		loopEndWidget.setPalette(colorFunc);
		loopEndWidget.setMinWidth(7);
		loopEndWidget.setMinHeight(7);
		loopEndWidget.setMinValue(0.0);
		loopEndWidget.setValue(source.getParam());
		loopEndWidget.setColor(tint);
		loopEndWidget.setInitial(0.0F);
		loopEndWidget.setFormat(new ValueFormat(Curve.LINEAR, Unit.SECONDS, "Loop end"));
		bind(loopEndWidget.getValueBinding(), context.getLoopEndValue());
		final NumberSliderWidget crossfadeWidget = NumberSliderWidget.create();
		crossfadeWidget.setPalette(colorFunc);
		crossfadeWidget.setMinWidth(6);
		crossfadeWidget.setMinHeight(6);
		crossfadeWidget.setMinValue(0.0);
		crossfadeWidget.setValue(1.0);
		crossfadeWidget.setInitial(0.0F);
		crossfadeWidget.setColor(tint);
		crossfadeWidget.setFormat(new ValueFormat(Curve.LINEAR, Unit.PERCENT, "Loop crossfade"));
		bind(crossfadeWidget.getValueBinding(), context.getLoopCrossfadeValue());
		// The crossfade slider and its icon are bound to the playback target rather than the loop
		// target used by the other loop controls.
		bind(crossfadeWidget.getTargetBinding(), getPlaybackTarget());
		bind(loopCrossfadeIcon.getTargetBinding(), getPlaybackTarget());
		final ToggleEditor editorWidget = ToggleEditor.create(loopToggle, BooleanToggleWidget.DEFAULT);
		bind(editorWidget.getTargetBinding(), getLoopTarget());
		final BooleanToggleWidget toggle = editorWidget.getToggle();
		final ColorValue color = (ColorValue)toggle.getStyles().getPalette().getColor();
		toggle.setBackgroundColor(color);
		final ColorRef colorEntry = (ColorRef)toggle.getTheme().getAccentColor();
		toggle.setForegroundColor(colorEntry);
		toggle.setCaption("Borderless");
		editorWidget.setStyle(ButtonStyle.defaultStyle());
		editorWidget.setActiveStyle(ButtonStyle.defaultStyle());
		editorWidget.setExpanded(true);
		// Each setTitle call comes just before the selector it labels, so the order of the calls
		// inside this lambda sets which heading goes with which selector.
		editorWidget.configure(kd -> {
			kd.setTitle("Loop Mode");
			kd.addSelector(context.getLoopModeValue());
			kd.setTitle("At note off");
			final KeytrackCellWidget keytrackValue = kd.addSelector(context.getPlaybackValue());
			// The note-off selector is bound to the shared loop binding, as is the marker row
			// below.
			bind(keytrackValue.getTargetBinding(), loopBinding);
		});
		final MenuComposer editor = MenuComposer.create(0);
		editor.add((ChildWindow)editorWidget);
		final MenuComposer row = MenuComposer.create(0);
		editor.setSpacing(0.5F);
		row.setSpacing(0.5F);
		row.addSpacer(9);
		// Each marker group receives the current value, after which the counter increases. The
		// three groups therefore get 0x753, 0x754 and 0x755, right after the two values used in
		// addPlaySection.
		int spaceWidth = 0x753;
		row.add(createMarkerGroup(spaceWidth++, loopStartIcon, loopStartWidget));
		row.add(createMarkerGroup(spaceWidth++, loopEndIcon, loopEndWidget));
		row.add(createMarkerGroup(spaceWidth++, loopCrossfadeIcon, crossfadeWidget));
		bind(row.getTargetBinding(), loopBinding);
		editor.add(row);
		final LoopRowWidget container = LoopRowWidget.create(editor, Side.RIGHT);
		bind(container.getValueTarget(), getLoopTarget());
		return container;
	}

	/**
	 * Adds, in this order, a "PLAY" title, a spacer, the reverse toggle, a spacer, and then the
	 * start and end marker groups. The two sliders are created first, but they are placed after
	 * the toggle.
	 */
	private void addPlaySection(
			SamplerContext sampler, ResourceReference res, final PlayBinding binding,
			MenuComposer container) {
		final ColorScheme colorFunc = getStyles().getTextStyles().getColor();
		final Theme theme = getTheme();
		final Tint tint = theme.getBaseTint();
		final IconWidget playStartIcon = IconWidget.create("device/play_start.svg");
		final IconWidget playEndIcon = IconWidget.create("device/play_end.svg");
		playStartIcon.setIconColor((ColorRef)tint);
		playEndIcon.setIconColor((ColorRef)tint);
		final Label title = SettingLabel.create("PLAY");
		container.add(title);
		container.addSpacer(5);
		final NumberSliderWidget startWidget = NumberSliderWidget.create();
		startWidget.setPalette(colorFunc);
		startWidget.setMinWidth(7);
		startWidget.setMinHeight(7);
		startWidget.setMinValue(0.0);
		startWidget.setColor(tint);
		startWidget.setValue(res.getParam());
		startWidget.setFormat(new ValueFormat(Curve.LINEAR, Unit.SECONDS, "Play start"));
		startWidget.setInitial(0.0F);
		bind(startWidget.getValueBinding(), sampler.getPlayStartValue());
		// The start range binding combines the loop binding passed in with the sample value. The
		// start slider and its icon share the same binding instance.
		final ValueRangeBinding playStartBinding = new ValueRangeBinding(
				new ValueWrapper(binding),
				new ValueWrapper(sampler.getSampleValue()));
		bind(startWidget.getTargetBinding(), playStartBinding);
		bind(playStartIcon.getTargetBinding(), playStartBinding);
		final NumberSliderWidget endWidget = NumberSliderWidget.create();
		endWidget.setPalette(colorFunc);
		endWidget.setMinWidth(7);
		endWidget.setMinHeight(7);
		endWidget.setMinValue(0.0);
		endWidget.setColor(tint);
		endWidget.setValue(res.getParam());
		endWidget.setInitial(0.0F);
		endWidget.setFormat(new ValueFormat(Curve.LINEAR, Unit.SECONDS, "Play end"));
		bind(endWidget.getValueBinding(), sampler.getPlayEndValue());
		final ValueRangeBinding playEndBinding = new ValueRangeBinding(
				new ValueWrapper(binding),
				sampler.getSampleValue());
		final BooleanToggleWidget revIcon;
		(revIcon = BooleanToggleWidget.create()).setIcon("sampler_reverse.svg");
		revIcon.setStyle(ButtonStyle.defaultStyle());
		revIcon.setDisplay(getStyles().getDisplays().resolve("Transport Display"));
		// The toggle's display value comes from a ReverseSource, built from the sample value and
		// two colours. Its on/off state is bound directly to the sample value.
		bind(revIcon.getValueTarget(),
				new ReverseSource(sampler.getSampleValue(), theme.getAccentColor(), tint));
		bind(revIcon.getStateTarget(), sampler.getSampleValue());
		container.add(revIcon);
		container.addSpacer(9);
		bind(endWidget.getTargetBinding(), playEndBinding);
		bind(playEndIcon.getTargetBinding(), playEndBinding);
		// Post-increment gives the start group 0x751 and the end group 0x752.
		int spaceWidth = 0x751;
		container.add(createMarkerGroup(spaceWidth++, playStartIcon, startWidget));
		container.add(createMarkerGroup(spaceWidth++, playEndIcon, endWidget));
	}
	/**
	 * Places root, fine, pitch and gain in one right-aligned row of the left column.
	 */
	private void addTransportRow(
		SamplerContext ctx,
		MenuComposer left) {
		final MenuComposer tuningPanel = createValueRow(
			ctx.getRootValue(),
			ctx.getFineValue(),
			ctx.getPitchValue(),
			ctx.getGainValue());
			
		tuningPanel.setAlignment(HorizontalAlignment.RIGHT);
		left.add(tuningPanel);
	}
	
	/**
	 * Builds a left-aligned row with a fixed column width of 120. It holds the attack, decay and
	 * sustain row (wrapped and bound to the view target), the reverse control and the sample
	 * display, with a 9-unit spacer before each of the three.
	 */
	private void addReverseRow(
			SamplerContext ctx,
			MenuComposer left) {
		final ColorScheme colorFunc = getStyles().getTextStyles().getColor();
		final Theme theme = getTheme();
		final MenuComposer triple = MenuComposer.createEmpty();
		final MenuComposer fillerComposer = createColoredValueRow(
			ctx.getAttackValue(),
			ctx.getDecayValue(),
			ctx.getSustainValue(),
			colorFunc);
		final LoopRowWidget viewModeWidget = LoopRowWidget.create(
			fillerComposer,
			Side.RIGHT);
		bind(viewModeWidget.getValueTarget(), getViewTarget());
		triple.addSpacer(9);
		triple.add(viewModeWidget);
		triple.addSpacer(9);
		triple.add(createReverseControl(ctx.getReverseValue(), colorFunc));
		triple.addSpacer(9);
		triple.add(createSampleDisplay(ctx, theme));
		triple.setColumnWidth(120L);
		triple.setAlignment(HorizontalAlignment.LEFT);
		left.add(triple);
	}

	@Override
	protected void onResourceAttached( Sample resource) {
		super.onResourceAttached(resource);
		final ChildWindow layout = buildLayout(
			getContext(),
			sampleData,
			startParam,
			endParam,
			crossfadeParam);
		layout.setMovable(true);
		setContentWindow(layout);
	}

	@Override
	protected void onResourceDetached(Sample resource) {
		setRootSource((PanelSource) null);
		super.onResourceDetached(resource);
	}
	
	@Override
	public InsertionPoint resolveInsertionPoint(DropLocation location, DropContext dropContext) {
		final Object metadata = getContext().getMetadata();
		if (metadata instanceof MultisampleZone) {
			final MultisampleZone zone = (MultisampleZone) metadata;
			return new MultisampleZoneContentInsertionPoint(zone, null);
		}
		if (metadata instanceof GraphElement) {
			final GraphElement element = (GraphElement) metadata;
			return new SamplerResourceComponentSampleInsertionPoint (element, null);
		}
		return null;
	}

	@Override
	protected boolean isDropTarget() {
		return true;
	}
	
	@Override
	protected void bindListeners() {
		SamplerContext sc = getContext();
		if (sc != null) {
			sc.getLoopModeValue().addListener(loopModeListener);
			sc.getPlaybackValue().addListener(loopModeListener);
		}
		super.bindListeners();
	}
	@Override
	protected void unbindListeners() {
		SamplerContext sc = getContext();
		if (sc != null) {
			sc.getLoopModeValue().removeListener(loopModeListener);
			sc.getPlaybackValue().removeListener(loopModeListener);
		}
		super.unbindListeners();
	}
}
