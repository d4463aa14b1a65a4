/*
 * Builds a track's mixer section: a mixer panel and an I/O panel taken from the track host, plus a
 * header row with tempo controls, all arranged in a column. Two toggles, set from the sizes passed
 * to update(), drive visibility. ioToggle decides whether the mixer panel is compact and whether
 * the fxBrowser row and the I/O switch button appear. mixerToggle shows the expand button inside
 * that row. create() runs initMixer before postInit, and initMixer assigns mixerPanel and ioLayout
 * before the superclass initialisation; createPanel and afterSetup both read them.
 */
package unnamed;

import com.drarovan.base.geom.Alignment;
import com.drarovan.base.geom.Orientation;
import com.drarovan.graphics.TextOption;
import java.util.EnumSet;

public class TrackMixerSection extends TrackMixerSectionBase implements MixerHolder
{
    /**
     * Starts true, so the mixer panel starts non-compact; update() sets it from the i argument.
     */
    private ToggleSource ioToggle = new ToggleState(true);
    /**
     * Starts false, hiding the expand button in the fxBrowser row until update() sets it from m.
     */
    private ToggleState mixerToggle = new ToggleState(false);
    
    static final boolean assertionsDisabled = !TrackMixerSection.class.desiredAssertionStatus();

    public static TrackMixerSection create(final TrackContext ctx, final boolean channelMode, final ToggleSource paramSource, final Selection selection)
    {
        final TrackMixerSection t = new TrackMixerSection();
        t.initMixer(ctx, channelMode, paramSource, selection);
        t.postInit();
        if (!assertionsDisabled && !AssertUtil.check(t.isValid())) {
            throw new AssertionError();
        }
        return t;
    }

    protected TrackMixerSection()
    {
    }

    protected final void initMixer(final TrackContext ctx, final boolean channelMode, final ToggleSource paramSource, final Selection selection)
    {
        final TrackHost tcui = ctx.getHost();
        this.mixerPanel = MixerPanel.create(tcui.getMixerModel(), tcui.getDeviceModel(), false, ctx);
        // Negated binding: compact is on exactly when ioToggle is off.
        bindValue(this.mixerPanel.getSettings().compactProperty(), this.ioToggle.negated());
        // With no paramSource, the parameters property is left unbound.
        if (paramSource != null) {
            bindValue(this.mixerPanel.getSettings().parametersProperty(), paramSource);
        }
        this.ioLayout = IoPanel.create(Orientation.HORIZONTAL, false);
        // Selection handlers are installed only when a selection is given; without one, neither
        // panel gets a handler.
        if (selection != null) {
            this.mixerPanel.setSelectionHandler(new MixerSelectionHandler(tcui.getMixerModel(), selection));
            this.ioLayout.setSelectionHandler(new IoSelectionHandler(tcui.getIoModel(), selection));
        }
        super.initMixerSection(ctx, channelMode);
        this.initSection();
        this.setPadding(Spacing.none());
    }

    @Override
    protected void afterSetup(final TrackContext ctx) {
        super.afterSetup(ctx);
        // The mixer panel is refreshed only after the superclass setup has completed.
        this.mixerPanel.refresh();
    }
    
    @Override
    protected boolean isCollapsible() {
        return false;
    }
 
    /**
     * Builds a row of an expand button and a split panel. The split holds an action for the panel
     * core and a borderless scroll frame with a view button stacked with a right-aligned,
     * single-line text display. The expand button's selected state follows the context's
     * mixer-expanded state, and its visibility follows ts.
     */
    public static ChildWindow create(final com.drarovan.flt.document.core.iface.DocumentView panel, final ToggleSource ts) {
        final PanelCore pcore = panel.getContext().getPanelCore();
        final ViewButton viewButton = ViewButton.create();
        viewButton.setPanelCore(pcore);
        viewButton.getTextStyle().setBold(false);
        viewButton.getTextStyle().setFontName("Inside Display (small)");
        viewButton.setVerticalAlignment(0.5f);
        final TextDisplay display = TextDisplay.create(pcore.createTextModel(EnumSet.of(TextOption.LIMITED_LENGTH, TextOption.ALLOW_UNICODE)));
        final Theme theme = Application.getInstance().getTheme();
        display.setFont((FontStyle)theme.getFonts().getSmall());
        display.setTextAlignment(TextAlignment.RIGHT);
        display.setTextColor((ColorStyle)theme.getColors().getText());
        display.setAlignment(Alignment.BOTTOM);
        display.setMaxLines(1);
        final InsetFrame displayWrapper = InsetFrame.wrap(display, 3);
        displayWrapper.setAlignment(Alignment.RIGHT);
        final StackLayout split = StackLayout.create(new ChildWindow[] { viewButton, displayWrapper });
        split.setVerticalAlignment(0.5f);
        final ScrollFrame upper = ScrollFrame.create(split, true, true);
        upper.setBorder(Borders.EMPTY);
        final ExpandButton mixer = ExpandButton.create();
        bindValue(mixer.selectedProperty(), panel.getContext().getMixerExpanded());
        mixer.setAlignment(Alignment.LEFT);
        mixer.setIcon(ArrowIcon.create());
        bindValue(mixer.visibleProperty(), ts);
        final SplitPanel split2 = SplitPanel.create(new PanelCoreAction(pcore), upper);
        split2.setStretch(true);
        return BoxLayout.createRow(0, new ChildWindow[] { mixer, split2 });
    }

    @Override
    protected ChildWindow createPanel(final com.drarovan.flt.document.core.iface.DocumentView panel) {
        // Column spacing is 3; the header row comes first, then the framed I/O panel, then the
        // framed I/O column.
        final BoxLayout colLayout = BoxLayout.createColumn(3);
        final HeaderRow topLayout = HeaderRow.create();
        colLayout.setVerticalAlignment(0.5f);
        
        final ChildWindow fxBrowser = create(panel, this.mixerToggle);
        final CommandButton ioSwitchButton = CommandButton.create();
        ioSwitchButton.setCommand(this.getTrackModel().getIoCommand());
        // The I/O switch button and the fxBrowser row share ioToggle, so they appear and disappear
        // together.
        bindValue(ioSwitchButton.visibleProperty(), this.ioToggle);
        bindValue(fxBrowser.visibleProperty(), this.ioToggle);
        final BoxLayout ioColumn = BoxLayout.createStacked(0, new ChildWindow[] { fxBrowser, ioSwitchButton, InsetFrame.wrapWithInsets(this.mixerPanel, 2, 2, 0, 0) });
        // One condition built from the track's device chain and channel drives the active state of
        // both frames below.
        final BooleanCondition hasVstParams = panel.getContext().getConditions().createCondition(this.getTrackModel().getDeviceChain(), this.getTrackModel().getChannel());
        final InsetFrame abc = InsetFrame.wrap(this.ioLayout, 2);
        abc.setBackground(this.getStyle().getColors().getBackground());
        bindValue(abc.activeProperty(), hasVstParams);
        abc.setMargin(Spacing.none());
        abc.setFillParent(true);
        final InsetFrame lmn = InsetFrame.wrap(ioColumn, 1);
        lmn.setBackground(this.getStyle().getColors().getBackground());
        bindValue(lmn.activeProperty(), hasVstParams);
        lmn.setMargin(Spacing.none());
        lmn.setFillParent(true);
        colLayout.add(topLayout);
        colLayout.add(abc);
        colLayout.add(lmn);
        this.ioLayout.setBorder(Borders.EMPTY);
        topLayout.add(this.manualBpm);
        topLayout.add(this.autoBpm);
        topLayout.add(this.tempoField);
        topLayout.setMargin(Spacing.none());
        // All three header controls share the same zero spacing and NONE border; tempoField's
        // border is set on its editor rather than on the field itself.
        final Spacing spacing = Spacing.none();
        final Border none = Borders.NONE;
        this.tempoField.setMargin(spacing);
        (this.tempoField.getEditor()).setBorder(none);
        this.tempoField.setHorizontalAlignment(0.5f);
        this.autoBpm.setMargin(spacing);
        this.autoBpm.setBorder(none);
        this.autoBpm.setHorizontalAlignment(0.5f);
        this.manualBpm.setMargin(spacing);
        this.manualBpm.setBorder(none);
        this.manualBpm.setHorizontalAlignment(0.5f);
        // The whole column is wrapped with an inset of 3 before it is returned.
        final InsetFrame wrapped = InsetFrame.wrap(colLayout, 3);
        return wrapped;
    }
    
    @Override
    public void update(final long n, final long n2, final long m, final long i) {
        super.update(n, n2, m, i);
        // Thresholds are scaled before comparing. An i below scaled(166) turns ioToggle off, which
        // makes the mixer panel compact and hides the fxBrowser row and the switch button. An m at
        // or above scaled(50) shows manualBpm, and at or above scaled(70) it shows the expand
        // button. So an m between the two shows manualBpm with the button hidden.
        this.ioToggle.setBoolValue(i >= this.scaled(166L));
        this.manualBpm.setShown(m >= this.scaled(50L));
        this.mixerToggle.setBoolValue(m >= this.scaled(70L));
    }
}
