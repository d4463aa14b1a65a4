package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * What the sampler's editor does with the resource a sampler plays ({@link SampleInstrumentDevice#getResource()}):
 * save its single sample, export its multisample, and the zone editor's actions on a multisample's zones, each one
 * undo step of the document.
 */
public final class SamplerResourceActions
{
   /** The zone editor's actions by id, on the zones given (the selected ones, or all). */
   public static final Map<String, BiConsumer<MultisampleInstrument, List<SampleZone>>> ZONE_ACTIONS =
      new LinkedHashMap<>();

   static
   {
      ZONE_ACTIONS.put("distribute_keys_equally", MultisampleInstrument::distributeKeysEqually);
      ZONE_ACTIONS.put("distribute_velocity_equally", MultisampleInstrument::distributeVelocityEqually);
      ZONE_ACTIONS.put("distribute_select_equally", MultisampleInstrument::distributeSelectEqually);
      ZONE_ACTIONS.put("distribute_keys_by_root_key", MultisampleInstrument::distributeKeysByRootKey);
      ZONE_ACTIONS.put("sort_zones_by_key", (multisample, zones) -> multisample.sortByKeyRootVelocity());
      ZONE_ACTIONS.put("sort_zones_by_key_and_select", (multisample, zones) -> multisample.sortByKeyRootSelect());
      ZONE_ACTIONS.put("sort_zones_by_velocity", (multisample, zones) -> multisample.sortByVelocityKey());
      ZONE_ACTIONS.put("sort_zones_by_velocity_and_select", (multisample, zones) -> multisample.sortByVelocitySelect());
      ZONE_ACTIONS.put("sort_zones_by_select", (multisample, zones) -> multisample.sortBySelectKey());
      ZONE_ACTIONS.put("sort_zones_by_select_and_velocity", (multisample, zones) -> multisample.sortBySelectVelocity());
      ZONE_ACTIONS.put("sort_zones_by_name", (multisample, zones) -> multisample.sortByName());
   }

   private SamplerResourceActions()
   {
   }

   /** Writes the slot's sample with its playback settings to the file (a failure is shown to the user). */
   public static void saveSample(final SamplerSlot slot, final File file)
   {
      slot.exportSample(file.getPath());
   }

   /** Writes the multisample with its samples to the file (a failure is shown to the user). */
   public static void exportMultisample(final MultisampleInstrument multisample, final File file)
   {
      multisample.saveToFile(file.getPath());
   }

   /**
    * Runs the zone action on the selected zones of the multisample (all of them when none is selected); what it
    * changed is one undo step of the document.
    */
   public static void editZones(final String id, final MultisampleInstrument multisample, final EventSink document)
   {
      final List<SampleZone> zones = new ArrayList<>(multisample.getSelectedZones().isEmpty()
         ? multisample.getZones() : multisample.getSelectedZones());
      final int edits = multisample.getUndoHistory().size();
      ZONE_ACTIONS.get(id).accept(multisample, zones);
      if (multisample.getUndoHistory().size() > edits)
         document.performUndoable(multisample.getUndoHistory().getLast().getLabel(),
            () -> document.recordChange(multisample::undo, multisample::redo));
   }

   /** The slice editor of the sliced sample in a window of its own: the whole sample across its width. */
   public static PanelBase sliceEditor(final SlicedSampleResource2 resource)
   {
      final SampleSliceView view = new SampleSliceView(resource);
      final SampleSliceEditor editor = SampleSliceEditor.create(view, view);
      editor.setZoomLevel(resource.getSampleReference().getLength() / SLICE_EDITOR_WIDTH);
      final PanelBase window = new PanelBase();
      window.setTitle(resource.getSampleName());
      window.setContent(editor);
      window.setSize(SLICE_EDITOR_WIDTH, SLICE_EDITOR_HEIGHT);
      window.setCancelButtonVisible(true);
      window.setCloseable(true);
      window.layout();
      return window;
   }

   /**
    * Slices the sliced sample's audio to a sampler ({@link SliceToSamplerAction}): a new instrument track named after
    * the sample, after the project's others, with a sampler that plays the audio where it is (in the loop file, say);
    * the track is one undo step.
    */
   public static SliceToSamplerAction sliceToSampler(final com.drarovan.flt.document.core.master.Project project,
      final SlicedSampleResource2 resource)
   {
      final com.drarovan.flt.document.core.master.SampleReference2 sample = resource.getSampleReference();
      final SampleClip clip = new SampleClip(null, 0.0, sample.getLength(),
         new File(sample.getDataStream().toString()))
      {
      };
      final SliceToSamplerAction action = new SliceToSamplerAction(project, clip,
         new com.drarovan.flt.document.core.master.TrackStore()
         {
            @Override
            public ChangeEvent createTrack(final TrackKind kind)
            {
               final com.drarovan.flt.document.core.master.ProjectTrack track =
                  new com.drarovan.flt.document.core.master.ProjectTrack(kind.getTrackType());
               com.drarovan.flt.document.core.master.ProjectTrack.NAME.setString(track, sample.getName());
               return track;
            }

            @Override
            public void addTrack(final com.drarovan.flt.document.core.master.Track track)
            {
               final com.drarovan.flt.document.core.master.TrackGroup root = project.getRootTrackGroup();
               final int index = root.children().size();
               root.addChild(index, track);
               project.recordChange(() -> root.removeChild(track), () -> root.addChild(index, track));
            }
         });
      action.run(true, sample.getName());
      return action;
   }

   private static final int SLICE_EDITOR_WIDTH = 600;
   private static final int SLICE_EDITOR_HEIGHT = 160;
}
