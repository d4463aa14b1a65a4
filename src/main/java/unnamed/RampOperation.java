/*
 * Stretch operation that first duplicates every selected section into its group's section source.
 * For track groups, it also ramps the enabled lanes across each original section's span.
 * prepareRamps fills the per-group copy lists and the per-section ramps, then applyAll hands each
 * group's copies to the clip handler. undoRamps reverts the ramps, restores each section source
 * and clears both maps. prepareRamps asserts that the copy map is empty, so undoRamps must run
 * before it is prepared again.
 */
package unnamed;

import com.drarovan.flt.document.core.master.ArrangerDocument;
import com.drarovan.flt.document.core.master.SectionSelection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RampOperation extends StretchOperation {
    /**
     * Maps each section group to the list of duplicated sections created for it. It is filled in
     * prepareRamps and read in applyAll.
     */
    private final ObjectMap outputByPoint = new HashObjectMap();
    private final SectionSelection selection;
    /**
     * Maps each original section to the lane ramp applied for it, so that undoRamps can revert
     * every one.
     */
    private final ObjectMap activeRamps = new HashObjectMap();

    public RampOperation(Collection events, double selStart, double selEnd, StretchAnchorMode anchorMode, EventSink donor, ArrangerClipHandler handler) {
        super(events, selStart, selEnd, anchorMode, donor, handler);
        this.selection = new SectionSelection(events);
    }

    @Override
    public void prepareRamps() {
        assert Assertions6.check(this.outputByPoint.isEmpty());

        ArrangerDocument document = this.getDocument();
        double selStart = this.getSelectionStart();
        double selEnd = this.getSelectionEnd();
        StretchAnchorMode anchorMode = this.getAnchorMode();
        EventSink donor = this.getDonor();
        document.getSession().prepare();
        for (SectionGroup sectionGroup : (Set<SectionGroup>) this.selection.getGroups()) {

            // Holds the enabled lanes of the track. It stays empty for groups that are not track
            // groups, which then get copies but no ramps.
            HashSet n = new HashSet();
            if (sectionGroup instanceof TrackSectionGroup) {
                for (LaneEntry laneEntry : (List<LaneEntry>) sectionGroup.getOwnerTrack().getLaneList().getAll()) {
                    if (laneEntry.isEnabled(true)) {
                        n.add(laneEntry);
                    }
                }
            }

            List sectionsForGroup = this.selection.getSections(sectionGroup);
            ArrayList track = new ArrayList(sectionsForGroup.size());
            SectionSource sectionSource = sectionGroup.getSectionSource();

            // The list is stored before it is filled, so the map sees every copy added in the loop
            // below.
            this.outputByPoint.put(sectionGroup, track);

            for (Section section : (List<Section>) sectionsForGroup) {
                Section sectionCopy = section.duplicate();
                sectionCopy.copyFrom((SectionState) section);
                sectionSource.add((SectionItem) sectionCopy);
                track.add(sectionCopy);
                if (!n.isEmpty()) {
                    double clipStart = section.getStart();
                    double clipEnd = section.getEnd();
                    double rampEnd;
                    // The ramp end depends on the anchor mode. Absolute modes use selEnd as is,
                    // RELATIVE_TO_START adds it to the clip start, and other modes add it to the
                    // clip end. For example, selEnd 2 on a clip from 10 to 14 gives 12 relative to
                    // the start, or 16 relative to the end.
                    if (EventIndex.isAbsolute(anchorMode)) {
                        rampEnd = selEnd;
                    } else if (anchorMode == StretchAnchorMode.RELATIVE_TO_START) {
                        rampEnd = clipStart + selEnd;
                    } else {
                        rampEnd = clipEnd + selEnd;
                    }
                    LaneRamp ramp = new LaneRamp(n, clipStart, clipEnd, selStart, rampEnd, anchorMode, donor, RampShapes.getDefault(), false);
                    // The ramp takes effect immediately and is recorded so undoRamps can revert
                    // it.
                    ramp.apply();
                    this.activeRamps.put(section, ramp);
                }
            }
        }
        this.applyAll();
    }

    @Override
    public void undoRamps() {
        // Reverts every recorded ramp, then restores the section source of each selected group,
        // which undoes the copies added in prepareRamps.
        Iterator iterator = this.activeRamps.getValues().iterator();
        while (iterator.hasNext()) {
            LaneRamp ramp = (LaneRamp) iterator.next();
            ramp.revert();
        }
        for (SectionGroup sectionGroup : (Set<SectionGroup>) this.selection.getGroups()) {
            sectionGroup.getSectionSource().restore();
        }
        this.activeRamps.clear();
        this.outputByPoint.clear();
    }

    protected void applyAll() {
        ArrangerClipHandler rampFactory = this.getRampFactory();
        for (SectionGroup sectionGroup : (Set<SectionGroup>) this.selection.getGroups()) {
            rampFactory.applySections(sectionGroup.getSectionSource(), (Collection) this.outputByPoint.get(sectionGroup), this.getSelectionStart(), this.getSelectionEnd(), this.getAnchorMode(), this.getDonor(), this);
        }
    }

    /**
     * Calls the superclass's getRampFactoryBase directly, so the override below does not recurse.
     * The handler must be an ArrangerClipHandler, as the constructor requires.
     */
    public ArrangerClipHandler getRampFactory() {
        return (ArrangerClipHandler) super.getRampFactoryBase();
    }

    @Override
    public ClipHandler getRampFactoryBase() {
        return this.getRampFactory();
    }
}
