/*
 * Tests the mixer window through its model and its widgets: a strip for each track, volume set by
 * clicks, typed text, Enter and Escape, the undo steps these leave, and layout checks on labels
 * and toggles. Each test runs in app.syncExec. mixerVolume opens the mixer and returns the first
 * strip's volume slider; clickAtAThird sends a press and a release a third of the way along that
 * slider, which both sets the volume and starts editing its text field. The window it returns is
 * where later key presses and typed text are sent, so they reach that field.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.document.core.master.Project;
import com.drarovan.flt.document.core.master.ProjectTrack;

import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.AbstractTopLevelWindow;
import unnamed.BooleanToggleWidget;
import unnamed.ButtonSet;
import unnamed.ChildWindow;
import unnamed.DragMoveEvent;
import unnamed.HeaderRow;
import unnamed.HoverEvent;
import unnamed.IoPanel;
import unnamed.KeyCode;
import unnamed.Label;
import unnamed.MenuCategory;
import unnamed.MenuRole;
import unnamed.MixerPanel;
import unnamed.MixerWindow;
import unnamed.NumberSliderWidget;
import unnamed.PanelBase;
import unnamed.SplitPanel;
import unnamed.StripView;
import unnamed.TrackKind;
import unnamed.TrackMixerSection;
import unnamed.ViewButton;

/**
 * The mixer action opens a section for each track of the project, named after it and following the project's tracks;
 * a click on a section's volume slider changes the track, an edit that undo takes back.
 */
class MixerActionTest extends AppTestBase
{
   @Test
   void aMixerStripsVolumeChangeReachesTheTrack()
   {
      app.syncExec(() -> {
         final Project project = (Project) app.newProject("Draft").getDocument();
         // The one audio track, made before the mixer opens, is the one its only section shows.
         final ProjectTrack track = (ProjectTrack) project.createTrackAtEnd(TrackKind.AUDIO);

         assertTrue(app.invokeAction("mixer"));
         final MixerWindow mixer = (MixerWindow) PanelBase.getOpenDialogs().getLast();
         final TrackMixerSection section = findWidget(mixer, TrackMixerSection.class);
         assertSame(track, section.getTrackModel());

         final MixerPanel panel = findWidget(section, MixerPanel.class);
         // A slider value of 0.5 reaches the channel as MAX_VOLUME / 2 once the click is handled.
         panel.getVolumeSlider().setValue(0.5);
         click(panel.getVolumeSlider());
         assertEquals(StripView.MAX_VOLUME / 2, track.getChannel().getVolume(), 1e-9);

         assertTrue(app.invokeAction("undo"));
         // Undo brings both the channel and the slider back to 0.5, so the slider follows the
         // model and not only its own input.
         assertEquals(0.5, track.getChannel().getVolume(), 1e-9);
         assertEquals(0.5, panel.getVolumeSlider().getValue(), 1e-9);
         assertTrue(app.invokeAction("redo"));
         assertEquals(StripView.MAX_VOLUME / 2, track.getChannel().getVolume(), 1e-9);
      });
   }

   @Test
   void enterAfterAClickOnTheVolumeLeavesTheClickTheOnlyUndoStep()
   {
      app.syncExec(() -> {
         final ProjectTrack track = (ProjectTrack) ((Project) app.newProject("Draft").getDocument())
            .createTrackAtEnd(TrackKind.AUDIO);
         final double before = track.getChannel().getVolume();
         // The click sets the volume and starts editing; Enter then ends the edit without a second
         // step, so one undo returns the volume from before the click.
         press(clickAtAThird(mixerVolume()), KeyCode.ENTER);
         assertTrue(app.invokeAction("undo"));
         assertEquals(before, track.getChannel().getVolume(), 1e-9);
      });
   }

   @Test
   void aStripsOutLabelLiesAfterItsInLabelsTextAndItsNamesLieInsideTheStrip()
   {
      app.syncExec(() -> {
         ((Project) app.newProject("Draft").getDocument()).createTrackAtEnd(TrackKind.INSTRUMENT);
         assertTrue(app.invokeAction("mixer"));
         final PanelBase mixer = PanelBase.getOpenDialogs().getLast();
         final List<Label> labels = findWidgets(findWidget(mixer, IoPanel.class), Label.class);
         // The second label's x must be at least the first label's x plus its preferred width, so
         // the out label starts after the in label's whole text.
         assertTrue(labels.get(1).getX() >= labels.get(0).getX() + labels.get(0).preferredSize().getWidth());
         // the row of the track's name and kind, laid out before it had its texts, fits the strip
         final ChildWindow strip = findWidget(mixer, TrackMixerSection.class);
         final ChildWindow names = findWidget(strip, SplitPanel.class);
         // The names row's right edge must not pass the strip's right edge.
         assertTrue(names.getPositionInWindow().getX() + names.getWidth()
            <= strip.getPositionInWindow().getX() + strip.getWidth());
      });
   }

   @Test
   void theMixerNamesItsStripsAndFollowsTheTracksThatUndoTakesAway()
   {
      app.syncExec(() -> {
         final Project project = (Project) app.newProject("Draft").getDocument();
         assertTrue(app.invokeAction("mixer"));
         final MixerWindow mixer = (MixerWindow) PanelBase.getOpenDialogs().getLast();
         // Tracks are made after the mixer is open, so the strips must be made again as the
         // project changes.
         project.createTrackAtEnd(TrackKind.AUDIO);
         project.createTrackAtEnd(TrackKind.INSTRUMENT);
         // The strips' buttons show the tracks' names in track order.
         assertEquals(List.of("Audio", "Instrument"),
            findWidgets(mixer, ViewButton.class).stream().map(ViewButton::getText).toList());
         // the window, opened empty, grows to hold the strips
         assertTrue(findWidget(mixer, MixerPanel.class).getHeight() < mixer.getTopLevel().getHeight());

         // Undo takes away the last track made, leaving one strip, the audio one.
         assertTrue(app.invokeAction("undo"));
         assertEquals(1, findWidgets(mixer, TrackMixerSection.class).size());
         assertEquals("Audio", findWidget(mixer, ViewButton.class).getText());
      });
   }

   @Test
   void escapeClosesTheMixer()
   {
      app.syncExec(() -> {
         app.newProject("Draft");
         assertTrue(app.invokeAction("mixer"));
         final MixerWindow mixer = (MixerWindow) PanelBase.getOpenDialogs().getLast();
         final AbstractTopLevelWindow window = mixer.getTopLevel();
         // Escape goes to the mixer's own top-level window.
         press(window, KeyCode.ESCAPE);
         assertFalse(mixer.isOpen());
      });
   }

   @Test
   void aProjectsMixerClosesWithTheProject()
   {
      app.syncExec(() -> {
         app.newProject("Draft");
         assertTrue(app.invokeAction("mixer"));
         final MixerWindow mixer = (MixerWindow) PanelBase.getOpenDialogs().getLast();
         // Closing the project also closes the mixer that was opened for it.
         assertTrue(app.invokeAction("close_project"));
         assertFalse(mixer.isOpen());
      });
   }

   @Test
   void aVolumeWhoseDbTextGrowsLeavesTheHeadersTogglesTheirSizes()
   {
      app.syncExec(() -> {
         ((Project) app.newProject("Draft").getDocument()).createTrackAtEnd(TrackKind.AUDIO);
         final NumberSliderWidget volume = mixerVolume();
         final HeaderRow header = findWidget(PanelBase.getOpenDialogs().getLast(), HeaderRow.class);
         // Widths taken before the edit; the click then makes the dB text longer, "0.0 dB" to
         // "-3.4 dB".
         final List<Long> widths = toggleWidths(header);
         clickAtAThird(volume); // "0.0 dB" becomes "-3.4 dB"
         // The toggles must keep their widths although the text beside them grew.
         assertEquals(widths, toggleWidths(header));
      });
   }

   private static List<Long> toggleWidths(final HeaderRow header)
   {
      // The widths of the header's toggles in their order, so a change in any one of them shows in
      // the list comparison.
      return findWidgets(header, BooleanToggleWidget.class).stream().map(ChildWindow::getWidth).toList();
   }

   @Test
   void aVolumeEditingIsOneUndoStepEndingAtTheTextShown()
   {
      app.syncExec(() -> {
         final Project project = (Project) app.newProject("Draft").getDocument();
         final ProjectTrack track = (ProjectTrack) project.createTrackAtEnd(TrackKind.AUDIO);
         // The click leaves the field editing "0.667"; Backspace makes it "0.66" and "7" makes it
         // "0.667" again, which Enter commits.
         final AbstractTopLevelWindow window = clickAtAThird(mixerVolume());
         final double before = track.getChannel().getVolume();
         // Counted after the click, so the one extra step below is the typed edit alone.
         final int steps = project.getUndoSteps().size();
         press(window, KeyCode.BACKSPACE);
         type(window, "7");
         press(window, KeyCode.ENTER);
         // Exact equality: the channel gets the parsed text 0.667, not the slider's 0.6667.
         assertEquals(0.667, track.getChannel().getVolume());
         assertEquals(steps + 1, project.getUndoSteps().size());
         assertTrue(app.invokeAction("undo"));
         // One undo returns the volume to what the click left, so the typed edit is a single step.
         assertEquals(before, track.getChannel().getVolume());
      });
   }

   @Test
   void escapeOrLettersGiveTheVolumeBackExactly()
   {
      app.syncExec(() -> {
         final ProjectTrack track = (ProjectTrack) ((Project) app.newProject("Draft").getDocument())
            .createTrackAtEnd(TrackKind.AUDIO);
         final NumberSliderWidget volume = mixerVolume();
         final AbstractTopLevelWindow window = clickAtAThird(volume);
         final double before = track.getChannel().getVolume();
         type(window, "5");
         // Escape after typing "5" drops the edit and leaves the channel exactly as the click left
         // it.
         press(window, KeyCode.ESCAPE);
         assertEquals(before, track.getChannel().getVolume());
         // A second click starts a fresh edit in the same window.
         clickAtAThird(volume);
         type(window, "abc");
         // Text that is not a number, committed with Enter, changes nothing.
         press(window, KeyCode.ENTER);
         assertEquals(before, track.getChannel().getVolume());
      });
   }

   @Test
   void aVolumeFieldThatLeavesTheMixerWhileEditedEndsItsEditing()
   {
      app.syncExec(() -> {
         final Project project = (Project) app.newProject("Draft").getDocument();
         project.createTrackAtEnd(TrackKind.AUDIO);
         final AbstractTopLevelWindow window = clickAtAThird(mixerVolume());
         // Adding a track makes the mixer rebuild its strips, removing the slider whose field is
         // being edited.
         project.createTrackAtEnd(TrackKind.AUDIO); // the mixer makes its strips again
         // With the field gone, the window has no focused widget and the display no open text
         // input session.
         assertNull(window.getEventRouter().getFocused());
         assertNull(window.getHost().getDisplay().getTextInputSession());
      });
   }

   /** Opens the mixer: the volume slider of its first strip. */
   private NumberSliderWidget mixerVolume()
   {
      assertTrue(app.invokeAction("mixer"));
      // The mixer just opened is the last open dialog; its first MixerPanel gives the slider.
      return findWidget(PanelBase.getOpenDialogs().getLast(), MixerPanel.class).getVolumeSlider();
   }

   /** Clicks the slider a third along (0.6667, shown as 0.667): its field is then edited. */
   private static AbstractTopLevelWindow clickAtAThird(final NumberSliderWidget volume)
   {
      final AbstractTopLevelWindow window = volume.getTopLevel();
      // A third of the slider's width from its left edge, which the slider takes as 0.6667.
      final double x = volume.getPositionInWindow().getX() + volume.getWidth() / 3.0;
      final double y = volume.getPositionInWindow().getY() + volume.getHeight() / 2.0;
      // The press, with the selection button in its set.
      send(window, new HoverEvent(window.getNativeWindow(), 0, MenuRole.NONE, false,
         ButtonSet.of(MenuCategory.SELECTION), MenuCategory.SELECTION, x, y, x, y, x, y, 1));
      // The release at the same point, with an empty button set, so nothing is dragged.
      send(window, new DragMoveEvent(window.getNativeWindow(), 0, MenuRole.NONE, false, ButtonSet.NONE,
         MenuCategory.SELECTION, x, y, x, y, x, y, 1));
      return window;
   }
}
