/*
 * Builds a TrackMixerSection over a stub Track and drives its widgets. The tests cover a decibel
 * field, two toggles, the device panel's selection and IO text, layout that depends on size, and
 * an expand button linked to the view's mixer flag. Track implements all three interfaces the
 * section reads. It hands back its own channel, chain and view, and its other members return null,
 * false or do nothing. Each test makes a fresh Track, so no state is shared.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.app.AppTestBase;
import com.drarovan.flt.app.Selections;
import com.drarovan.flt.document.core.iface.DocumentView;
import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.document.core.master.device.MixerChannelDevice;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The mixer section of a track (issues 17, 19): its controls change the track's channel and follow it. */
class TrackMixerSectionTest extends AppTestBase
{
   @Test
   void aMixerStripsDecibelFieldAndTogglesReachTheTrack()
   {
      final Track track = new Track();
      final Selections.Selection selection = Selections.newSelection("mixer_channel");
      // The third and fourth arguments may both be null, as the other tests show. Here the
      // selection receives what the mixer panel selects.
      final TrackMixerSection section = TrackMixerSection.create(track, false, null, selection);

      // Committing "-6 dB" stores the linear gain 10^(-6/20), about 0.501. The editor then shows
      // the value again, formatted with one decimal.
      assertTrue(section.tempoField.getEditor().commit("-6 dB"));
      assertEquals(Math.pow(10, -6 / 20.0), track.channel.getVolume(), 1e-9);
      assertEquals("-6.0 dB", section.tempoField.getEditor().getText());

      // autoBpm drives mute and manualBpm drives solo. The mute toggle also follows changes made
      // on the channel directly.
      section.autoBpm.click();
      assertTrue(track.channel.isMute());
      section.manualBpm.click();
      assertTrue(track.channel.isSolo());
      track.channel.setMute(false);
      assertFalse(section.autoBpm.isChecked());

      // select returns true and makes the channel the selection's only item.
      assertTrue(section.mixerPanel.select());
      assertEquals(List.of(track.channel), selection.getItems());
      // The input name from getInputName is shown with an "In: " prefix.
      assertEquals("In: Input 1", section.ioLayout.getInputText());
   }

   @Test
   void theSectionFollowsItsSize()
   {
      final Track track = new Track();
      final ToggleState parameters = new ToggleState(false);
      final TrackMixerSection section = TrackMixerSection.create(track, false, parameters, null);
      final DeviceInsertUtilsTest.TestDevice reverb = new DeviceInsertUtilsTest.TestDevice(DeviceInsertUtilsTest.REVERB);
      track.chain.insertDevice(reverb, 0);
      // The device list stays empty while the parameters toggle is false and lists the reverb once
      // it turns true.
      assertEquals(List.of(), section.mixerPanel.getListedDevices());
      parameters.setBoolValue(true);
      assertEquals(List.of(reverb.getName()), section.mixerPanel.getListedDevices());
      // The smaller size hides manualBpm and makes the panel compact, and the larger size undoes
      // both.
      section.update(200, 100, 40, 100);
      assertFalse(section.manualBpm.isVisible());
      assertTrue(section.mixerPanel.getSettings().isCompact());
      section.update(200, 300, 200, 300);
      assertTrue(section.manualBpm.isVisible());
      assertFalse(section.mixerPanel.getSettings().isCompact());
      assertSame(TrackMixerSectionType.INSTANCE, section.getType());
   }

   @Test
   void theExpandButtonAndTheViewsMixerStateFollowEachOther()
   {
      final Track track = new Track();
      final TrackMixerSection section = TrackMixerSection.create(track, false, null, null);
      // The expanded flag lives in the track view's context, and it and the button follow each
      // other in both directions.
      final ToggleSource expanded = track.view.getContext().getMixerExpanded();
      final ExpandButton button = findWidget(section, ExpandButton.class);
      button.setValue(true);
      assertTrue(expanded.getBoolValue());
      expanded.setBoolValue(false);
      assertFalse(button.isChecked());
   }

   /**
    * Gives the stub track a DocumentViewContext on a panel named "Devices", which is where the
    * mixer-expanded flag is reached.
    */
   static final class View implements DocumentView
   {
      private final DocumentViewContext context = new DocumentViewContext(new PanelCore("Devices"));

      @Override
      public DocumentViewContext getContext()
      {
         return context;
      }
   }

   /** A track of a document, as its mixer section sees it: its channel, chain and routing. */
   static final class Track implements TrackContext, TrackHost, Routing
   {
      /**
       * getMixerModel and getChannel return the same channel, and getDeviceModel and
       * getDeviceChain the same chain, so every interface the section uses sees one state.
       */
      final MixerChannelDevice channel = new MixerChannelDevice();
      final DeviceChain chain = new DeviceInsertUtilsTest.Chain();
      final View view = new View();

      public TrackHost getHost() { return this; }
      public MixerChannelDevice getMixerModel() { return channel; }
      public DeviceChain getDeviceModel() { return chain; }
      public Routing getIoModel() { return this; }
      /**
       * Each call creates a new action whose body does nothing.
       */
      public ActionInstance getIoCommand() { return ActionInstance.create("switch_io", () -> { }, null); }
      public DeviceChain getDeviceChain() { return chain; }
      public MixerChannelDevice getChannel() { return channel; }
      public String getInputName() { return "Input 1"; }
      public String getOutputName() { return "Master"; }
      public Object getView() { return view; }
      public boolean isReadOnly() { return false; }
      public boolean isEditLocked() { return false; }
      public boolean isDisabled() { return false; }
      public Object getContextId() { return null; }
      public EventSink getDocument() { return null; }
      public void beginEdit() { }
      public void refresh() { }
      public void removeTracks(final java.util.List a0) { }
      public void addFiles(final String[] a0) { }
      public Object getParameter() { return null; }
      public DisplaySettings getDisplaySettings() { return null; }
      public com.drarovan.flt.document.core.iface.TrackContext.Settings getSettings() { return null; }
      public ValueHolder2 getDragOverProperty() { return null; }
      public boolean getSnap(final boolean a0) { return false; }
      public com.drarovan.flt.document.core.iface.TrackContext.ClipTracking getClipTracking() { return null; }
      public void applyPlan(final com.drarovan.flt.document.core.iface.DropPlan a0) { }
      public com.drarovan.flt.document.core.iface.TrackContext.LauncherSession getSession() { return null; }
      public com.drarovan.flt.document.core.iface.TrackContext.Project getProject() { return null; }
   }
}
