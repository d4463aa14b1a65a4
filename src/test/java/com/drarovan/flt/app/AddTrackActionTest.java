package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.document.core.master.Project;

import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.ChangeEvent;
import unnamed.TrackKind;

/** The add-track actions make a track of their kind after the cursor's track, the cursor moving to it; undoable. */
class AddTrackActionTest extends AppTestBase
{
   @Test
   void eachAddTrackActionMakesATrackOfItsKindAtTheCursor()
   {
      // The check runs in one syncExec block, so the actions and the asserts all happen in a
      // single call on the application.
      app.syncExec(() -> {
         final Project project = (Project) app.newProject("Draft").getDocument();
         assertTrue(app.invokeAction("add_audio_track"));
         assertTrue(app.invokeAction("add_effect_track"));
         final List<?> tracks = project.getRootTrackGroup().children();
         assertEquals(List.of(TrackKind.AUDIO, TrackKind.EFFECT_TRACK),
            tracks.stream().map(track -> ((ChangeEvent) track).getTrackKind()).toList());
         // The second action adds after the track the first one left the cursor on, so the cursor
         // ends on the newest track.
         assertSame(tracks.get(1), project.getCursor().getPosition());

         // One undo removes only the effect track and takes the cursor back to the audio track;
         // redo brings back the cursor as well as the track.
         assertTrue(app.invokeAction("undo"));
         assertEquals(tracks.subList(0, 1), project.getRootTrackGroup().children());
         assertSame(tracks.get(0), project.getCursor().getPosition());
         assertTrue(app.invokeAction("redo"));
         assertSame(tracks.get(1), project.getCursor().getPosition());
      });
   }
}
