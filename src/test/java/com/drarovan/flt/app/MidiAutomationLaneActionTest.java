package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.document.core.master.Project;

import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.ChangeEvent;
import unnamed.EnumDropdown;
import unnamed.MidiAutomationLaneDialog;
import unnamed.MidiAutomationLanes;
import unnamed.MidiAutomationType;
import unnamed.NumberSliderWidget;
import unnamed.PanelBase;
import unnamed.TrackKind;

/**
 * The action opens the MIDI automation lane dialog on the cursor's track; its OK adds the lane chosen in it, with an
 * automation lane of the track for its value.
 */
class MidiAutomationLaneActionTest extends AppTestBase
{
   @Test
   void theDialogAddsTheChosenLaneToTheCursorsTrack()
   {
      app.syncExec(() -> {
         final Project project = (Project) app.newProject("Draft").getDocument();
         final ChangeEvent other = project.createTrackAtEnd(TrackKind.INSTRUMENT);
         final ChangeEvent track = project.createTrackAtEnd(TrackKind.INSTRUMENT);

         assertTrue(app.invokeAction("add_midi_automation_lane"));
         final MidiAutomationLaneDialog dialog = (MidiAutomationLaneDialog) PanelBase.getOpenDialogs().getLast();
         final List<NumberSliderWidget> numbers = findWidgets(dialog, NumberSliderWidget.class);
         numbers.get(0).setValue(3);
         final EnumDropdown type = findWidgets(dialog, EnumDropdown.class).getFirst();
         type.select(type.getItems().indexOf(MidiAutomationType.NRPN));
         numbers.get(1).setValue(1000);
         assertTrue(dialog.getOkButton().click());

         assertFalse(dialog.isOpen());
         assertEquals(List.of(new MidiAutomationLanes.Lane(2, MidiAutomationType.NRPN, 1000)),
            track.getAutomationLanes().getLanes());
         assertEquals(0, other.getAutomationLanes().size());
         assertEquals(1, track.lanes().size());
         assertTrue(track.lanes().getFirst().getTarget().belongsTo(track));
      });
   }
}
