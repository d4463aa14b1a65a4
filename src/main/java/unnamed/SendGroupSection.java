/*
 * Builds a widget showing one strip per send of a send group model, stacked vertically with
 * overlapping negative spacing, and keeps its visibility bound to the model's visible state.
 * create() runs initGroup before postInit, so the model is already set when the base class
 * attaches it.
 */
package unnamed;

import com.drarovan.base.geom.Orientation;

public class SendGroupSection extends SendGroupSectionBase implements SendGroupProvider
{
    static final boolean assertionsDisabled = !SendGroupSection.class.desiredAssertionStatus();

    public static SendGroupSection create(final SendGroupModel model, final boolean pre, final boolean channelMode, final Selection selection) {
        final SendGroupSection section = new SendGroupSection();
        section.initGroup(model, pre, channelMode, selection);
        section.postInit();
        if (!assertionsDisabled && !AssertUtil.check(section.isValid())) {
            throw new AssertionError();
        }
        return section;
    }

    protected SendGroupSection()
    {
    }
    
    protected final void initGroup(final SendGroupModel model, final boolean pre, final boolean channelMode, final Selection selection)
    {
        super.initWidget();
        this.setModel(model);
        // Channel mode uses the alternating-alignment container; otherwise a plain list layout.
        final ListLayoutWidget lp = channelMode ? SendContainerSection.create() : ListLayoutWidget.create();
        lp.setOrientation(Orientation.VERTICAL);
        // The factory captures pre and selection, so every strip built later uses the values given
        // here.
        lp.setItemFactory(send -> SendStrip.create((SendModel) send, pre, false, selection));
        if (channelMode) {
            // Negative spacing overlaps neighbouring strips: in channel mode -12 for pre strips
            // and -15 otherwise, and -4 outside channel mode.
            lp.setSpacing(pre ? -12 : -15);
        }
        else {
            lp.setSpacing(-4);
        }
        lp.setItems(model.getSends());
        this.setContent(lp);
        this.bindValue(this.visibleProperty(), model.getVisibleState());
    }
}
