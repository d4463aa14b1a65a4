/*
 * Makes a project with one instrument track and gives the track a normalized volume value. It
 * wraps both in a parameter target and inserts an automation lane for that target at the track's
 * first lane slot. The checks are that the track lists only that lane, that the lane points at the
 * target, and that the lane starts from the value's current setting.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.drarovan.flt.document.core.iface.clipboard.track.AutomationLaneInsertionPoint;
import com.drarovan.flt.document.core.master.BranchNode;
import com.drarovan.flt.document.core.master.Project;
import com.drarovan.flt.document.core.master.ProjectTrack;
import com.drarovan.flt.document.core.master.TrackParameterTarget;

import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.AutomationLane;
import unnamed.ModifierSet;
import unnamed.NormalizedValue;
import unnamed.TrackKind;

/** A lane automating a value, inserted into a track of the project, is listed among the track's lanes. */
class AutomationLaneOnTrackTest extends AppTestBase
{
   @Test
   void aLaneInsertedIntoAProjectTrackIsListedByIt()
   {
      app.syncExec(() -> {
         final Project project = (Project) app.newProject("Draft").getDocument();
         final ProjectTrack track = (ProjectTrack) project.createTrackAtEnd(TrackKind.INSTRUMENT);
         // Range 0 to 1 with the value set to 0.8. That 0.8 is what the lane's holder must report
         // as its default.
         final NormalizedValue volume = NormalizedValue.create(0.0, 1.0, 0.8);
         // The value is parented to the track before the target is built from the two of them.
         volume.setParent(track, null);
         final BranchNode target = new TrackParameterTarget(track, volume);

         // The supplier always returns the same target, so assertSame can hold. The lane goes in
         // at index 0 of the track, with no modifiers.
         final AutomationLane lane = track.createLane(() -> target,
            new AutomationLaneInsertionPoint(track, 0, null), ModifierSet.NONE).insert();

         assertEquals(List.of(lane), track.lanes());
         assertSame(target, lane.getTarget());
         // The 1e-9 tolerance allows for floating-point rounding of the stored default.
         assertEquals(0.8, lane.getHolder().getDefaultValue(), 1e-9);
      });
   }
}
