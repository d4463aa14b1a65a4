package com.drarovan.flt.document.api.document;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.drarovan.base.io.DataStream;
import com.drarovan.base.json.parser.JsonObject;
import com.drarovan.base.json.parser.JsonValue;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.extension.api.project.Factory;
import com.drarovan.extension.api.project.Project;
import com.drarovan.extension.api.project.ProjectMetadata;
import com.drarovan.extension.api.project.component.Device;
import com.drarovan.extension.api.project.parameter.Unit;
import com.drarovan.extension.api.project.timeline.AudioNote;
import com.drarovan.extension.api.project.timeline.WarpMarkers;
import com.drarovan.extension.api.project.track.Track;
import com.drarovan.flt.document.core.master.ProjectTrack;
import com.drarovan.flt.document.core.master.TrackGroup;
import com.drarovan.flt.document.core.master.TrackType;
import com.drarovan.flt.document.core.master.device.DrumMachine;
import com.drarovan.flt.document.file.ProjectUpgrades;

import unnamed.AudioRecorder;
import unnamed.AutomationLane;
import unnamed.DeviceReader;
import unnamed.DocumentReader;
import unnamed.EventSink;
import unnamed.LaneEntry;
import unnamed.ListedValueEvent;
import unnamed.MidiAutomationLanes;
import unnamed.MidiAutomationType;
import unnamed.Notifications;
import unnamed.SampleInstrumentDevice;
import unnamed.TrackKind;

/**
 * The program's project document as the extension API's {@link Project}: what importers fill and exporters read.
 * It reads the document's tracks, tempo and metadata (the document properties {@value #TRACKS}, {@value #TRACK_GROUPS},
 * {@value #TEMPO}, {@value #METADATA}) when made; {@link #commit(String)} writes what was changed back into the
 * document as one undoable step. {@link #dispose()} ends its use. Its top-level tracks are those of the project model
 * (their name, volume, pan, mute and what else the model holds on them), the rest of each kept in its stored map; once
 * the model has tracks, stored maps of no model track are left out.
 */
public class ApiProject implements Project
{
   public static final String TRACKS = "tracks";
   public static final String TRACK_GROUPS = "track_groups";
   public static final String TEMPO = "tempo";
   public static final String METADATA = "metadata";

   public ApiProject(final EventSink document)
   {
      assert document != null;
      this.document = document;
      this.tempo = AudioRecorder.getTempo(document);
      final Map<?, ?> stored = ApiMaps.asMap(document.getProperty(METADATA));
      if (stored != null)
         for (final ProjectMetadata item : ProjectMetadata.values())
            if (stored.get(item.name().toLowerCase(java.util.Locale.ROOT)) instanceof String text)
               metadata.put(item, text);
      final Map<String, Object> content = new LinkedHashMap<>();
      content.put(TRACKS, ApiMaps.plain(document.getProperty(TRACKS)));
      content.put(TRACK_GROUPS, ApiMaps.plain(document.getProperty(TRACK_GROUPS)));
      final List<ProjectTrack> model = modelTracks(document);
      root.load(model != null ? List.of() : ApiMaps.maps(content, TRACKS), ApiMaps.maps(content, TRACK_GROUPS));
      // the model's tracks, each with what its stored map (found by the track's id) holds besides
      for (final ProjectTrack track : model == null ? List.<ProjectTrack>of() : model)
      {
         final String id = track.uuid().toString();
         final ApiTrack apiTrack = ApiMaps.maps(content, TRACKS).stream().filter(map -> id.equals(map.get("id")))
            .findFirst().map(ApiTrack::fromMap).orElseGet(() -> new ApiTrack(""));
         apiTrack.id = id;
         apiTrack.setName(track.getName());
         apiTrack.getVolume().setValue(track.getChannel().getVolume(), Unit.NONE);
         apiTrack.getPan().setValue(track.getChannel().getPan(), Unit.NONE);
         apiTrack.getActive().setValue(!track.getChannel().isMute());
         apiTrack.model = modelContent(track);
         root.addTrack(apiTrack);
      }
   }

   /** The top-level tracks of the document's project model; null while the model has no track group. */
   private static List<ProjectTrack> modelTracks(final EventSink document)
   {
      final TrackGroup group = document instanceof final com.drarovan.flt.document.core.master.EventSink project
         ? project.getRootTrackGroup() : null;
      return group == null ? null : group.children().stream().filter(ProjectTrack.class::isInstance)
         .map(ProjectTrack.class::cast).toList();
   }

   /** Makes a track in the project model for each top-level track that stands for none yet, and sets their values. */
   private void writeModelTracks()
   {
      if (!(document instanceof final com.drarovan.flt.document.core.master.Project project))
         return;
      final Map<String, ProjectTrack> existing = new java.util.HashMap<>();
      final List<ProjectTrack> tracks = modelTracks(document);
      for (final ProjectTrack track : tracks == null ? List.<ProjectTrack>of() : tracks)
         existing.put(track.uuid().toString(), track);
      for (final Track each : root.getTracks())
      {
         final ApiTrack track = (ApiTrack) each;
         ProjectTrack model = existing.get(track.id);
         if (model == null)
         {
            model = (ProjectTrack) project.createTrackAtEnd(track.model == null ? TrackKind.AUDIO
               : TrackKind.of(TrackType.valueOf(ApiMaps.text(track.model, "kind", TrackType.AUDIO_TRACK.name()))));
            track.id = model.uuid().toString();
            if (track.model != null)
               restoreContent(model, track.model);
            for (final com.drarovan.extension.api.project.timeline.Clip clip : track.getClips())
               model.getClipTimeline().addClip(((ApiAudioClip) clip).toModelClip());
         }
         if (!track.getName().equals(model.getName())) // a track without a name of its own keeps none
            ProjectTrack.NAME.setString(model, track.getName());
         model.getChannel().setVolume(track.getVolume().getValue());
         model.getChannel().setPan(track.getPan().getValue());
         model.getChannel().setMute(!track.getActive().getValue());
      }
   }

   /**
    * What the model's track holds besides its name and mixer values, as stored: its kind, solo, its devices (each as
    * the element of its class with its members, as {@link DocumentReader} writes model objects) and its MIDI
    * automation lanes with their points.
    */
   private static Map<String, Object> modelContent(final ProjectTrack track)
   {
      final Map<String, Object> content = new LinkedHashMap<>();
      content.put("kind", track.getTrackType().name());
      content.put("solo", track.getChannel().isSolo());
      final List<Object> devices = new ArrayList<>();
      for (final com.drarovan.flt.document.core.master.device.Device device : track.getDeviceChain().devices())
         devices.add(ProjectUpgrades.toJson(new DocumentReader().writeObject(device)));
      content.put("devices", devices);
      final List<Object> lanes = new ArrayList<>();
      for (final AutomationLane entry : track.getLanes())
      {
         final MidiAutomationLanes.Lane lane = track.getAutomationLanes().laneOf(entry);
         if (lane == null)
            continue;
         final List<Object> points = new ArrayList<>();
         for (final ListedValueEvent point : ((LaneEntry) entry).getContent().getSection().getValueEvents())
            points.add(List.of(point.getTime(), point.getValue(), point.isHold()));
         lanes.add(new java.util.TreeMap<>(Map.of("channel", lane.channel(), "type", lane.type().name(),
            "controller", lane.controller(), "points", points)));
      }
      content.put("midi_lanes", lanes);
      return content;
   }

   /** Makes again in the new model track the devices and MIDI automation lanes stored, and sets its solo. */
   private static void restoreContent(final ProjectTrack track, final Map<?, ?> content)
   {
      track.getChannel().setSolo(ApiMaps.flag(content, "solo", false));
      final com.drarovan.flt.document.core.master.device.DeviceChain chain = track.getDeviceChain();
      final DocumentReader reader = new DocumentReader();
      if (content.get("devices") instanceof final List<?> devices)
         for (final Object stored : devices)
         {
            try
            {
               chain.insertDevice(readDevice(stored, reader), chain.getDeviceCount());
            }
            catch (final java.io.IOException | InvalidDocumentException e)
            {
               Notifications.showError(track, "open.device_left_out", new Object[] {e.getMessage()});
            }
         }
      for (final InvalidDocumentException e : reader.getLeftOut()) // a device inside another (on a drum pad) left out
         Notifications.showError(track, "open.device_left_out", new Object[] {e.getMessage()});
      for (final Map<?, ?> stored : ApiMaps.maps(content, "midi_lanes"))
      {
         final MidiAutomationLanes.Lane lane = track.getAutomationLanes().addMidiLane(
            (int) ApiMaps.number(stored, "channel", 0), ApiMaps.item(stored, "type", MidiAutomationType.class,
               MidiAutomationType.CHANNEL_CONTROLLER), (int) ApiMaps.number(stored, "controller", 0), null);
         final LaneEntry entry = (LaneEntry) track.getLanes().stream()
            .filter(each -> lane.equals(track.getAutomationLanes().laneOf(each))).findFirst().orElseThrow();
         if (stored.get("points") instanceof final List<?> points)
            for (final Object point : points)
               if (point instanceof final List<?> p && p.size() == 3 && p.get(0) instanceof final Number time
                  && p.get(1) instanceof final Number value)
                  entry.getContent().getSection().insertValueEvent(time.doubleValue(), value.doubleValue(),
                     Boolean.TRUE.equals(p.get(2)));
      }
   }

   /**
    * The device stored: the element of its class (see {@link #modelContent}), or, as files written before held it, the
    * list of the sample files it plays, which {@link DeviceReader} makes it from; the reader keeps what it leaves out.
    */
   private static com.drarovan.flt.document.core.master.device.DeviceNode readDevice(final Object stored,
      final DocumentReader reader) throws java.io.IOException, InvalidDocumentException
   {
      if (stored instanceof final List<?> paths)
         return DeviceReader.read(paths.stream().map(path -> new DataStream(String.valueOf(path)))
            .toArray(DataStream[]::new), false);
      return (com.drarovan.flt.document.core.master.device.DeviceNode) reader.readObject(
         ProjectUpgrades.toElement((JsonObject) new JsonValue(stored).getValue()));
   }

   /** The top-level tracks as a project file stores them: the model's tracks (when it has them), with what is on them. */
   public List<Object> storedTracks()
   {
      return root.tracksToMaps();
   }

   /** The factory that makes the objects of this project. */
   public Factory getFactory()
   {
      return factory;
   }

   @Override
   public String getName()
   {
      return document.getName();
   }

   @Override
   public String getMetadataText(final ProjectMetadata item)
   {
      return metadata.getOrDefault(item, "");
   }

   @Override
   public void setMetadataText(final ProjectMetadata item, final String text)
   {
      if (text == null || text.isEmpty())
         metadata.remove(item);
      else
         metadata.put(item, text);
   }

   @Override
   public double getTempo()
   {
      return tempo;
   }

   @Override
   public void setTempo(final double bpm)
   {
      assert bpm > 0 && Double.isFinite(bpm);
      tempo = bpm;
   }

   @Override
   public com.drarovan.extension.api.project.track.TrackGroup getRootTrackGroup()
   {
      return root;
   }

   /** Writes the tracks, tempo and metadata into the document, as one undoable step of the label. */
   public void commit(final String label)
   {
      assert !disposed;
      final Map<String, Object> storedMetadata = new LinkedHashMap<>();
      for (final Map.Entry<ProjectMetadata, String> e : metadata.entrySet())
         storedMetadata.put(e.getKey().name().toLowerCase(java.util.Locale.ROOT), e.getValue());
      document.performUndoable(label, () ->
      {
         writeModelTracks();
         document.setProperty(TRACKS, root.tracksToMaps());
         document.setProperty(TRACK_GROUPS, root.groupsToMaps());
         document.setProperty(TEMPO, tempo);
         document.setProperty(METADATA, storedMetadata.isEmpty() ? null : storedMetadata);
      });
   }

   /** Ends the use of this project: it is no longer written into the document. */
   public void dispose()
   {
      disposed = true;
   }

   @Override
   public com.drarovan.dawproject.Project exportDawProject(final Map embeddedFiles)
   {
      final com.drarovan.dawproject.Project result = new com.drarovan.dawproject.Project();
      result.applicationName = "Drarovan Studio";
      result.tempo = tempo;
      final Map<File, String> embedded = new LinkedHashMap<>();
      int index = 0;
      for (final ApiTrack track : root.allTracks())
      {
         final com.drarovan.dawproject.Project.Track exported = new com.drarovan.dawproject.Project.Track();
         exported.id = "track" + index++;
         exported.name = track.getName();
         exported.volume = track.getVolume().getValue();
         exported.pan = (track.getPan().getValue() + 1.0) / 2.0;
         exported.mute = !track.getActive().getValue();
         final Map<?, ?> model = track.model == null ? Map.of() : track.model;
         exported.contentType = switch (TrackType.valueOf(ApiMaps.text(model, "kind", TrackType.AUDIO_TRACK.name())))
         {
            case INSTRUMENT_TRACK -> "notes";
            case HYBRID_TRACK -> "audio notes";
            case GROUP_TRACK -> "tracks";
            default -> "audio";
         };
         exported.solo = ApiMaps.flag(model, "solo", false);
         for (final Device device : track.getDevices())
            exported.devices.add(device.getName());
         for (final com.drarovan.extension.api.project.timeline.Clip clip : track.getClips())
            exportClip((ApiAudioClip) clip, exported.clips, embedded);
         result.structure.add(exported);
      }
      embeddedFiles.putAll(embedded);
      return result;
   }

   private static void exportClip(final ApiAudioClip clip, final List<com.drarovan.dawproject.Project.Clip> clips,
                                  final Map<File, String> embedded)
   {
      final List<AudioNote> notes = clip.getEvents();
      if (notes.isEmpty())
      {
         clips.add(exportedClip(clip));
         return;
      }
      for (final AudioNote note : notes)
      {
         final com.drarovan.dawproject.Project.Clip exported = exportedClip(clip);
         exported.audioTime = note.getStart();
         final com.drarovan.dawproject.Project.Audio audio = new com.drarovan.dawproject.Project.Audio();
         final File file = note.getSample().getFile();
         if (file.isFile())
         {
            String path = embedded.get(file);
            if (path == null)
            {
               path = "audio/" + uniqueName(file.getName(), embedded);
               embedded.put(file, path);
            }
            audio.path = path;
         }
         else
            audio.path = file.getPath();
         audio.duration = note.getSample().getDuration();
         audio.algorithm = note.getWarpMode().name().toLowerCase(java.util.Locale.ROOT);
         for (final WarpMarkers.Marker marker : note.getWarpEvents().getWarpEvents())
            audio.warps.add(new double[]{marker.beat(), marker.seconds()});
         exported.audio = audio;
         clips.add(exported);
      }
   }

   private static com.drarovan.dawproject.Project.Clip exportedClip(final ApiAudioClip clip)
   {
      final com.drarovan.dawproject.Project.Clip exported = new com.drarovan.dawproject.Project.Clip();
      exported.name = clip.getName();
      exported.time = clip.getStart();
      exported.duration = clip.getDuration();
      exported.playStart = clip.getPlayStart();
      if (clip.isLoopEnabled())
      {
         exported.loopStart = clip.getLoopStart();
         exported.loopEnd = clip.getLoopEnd();
      }
      exported.fadeInTime = Math.max(0, clip.getFadeInTime());
      exported.fadeOutTime = Math.max(0, clip.getFadeOutTime());
      return exported;
   }

   private static String uniqueName(final String name, final Map<File, String> embedded)
   {
      final List<String> taken = new ArrayList<>(embedded.values());
      String candidate = name;
      for (int i = 2; taken.contains("audio/" + candidate); i++)
         candidate = i + "-" + name;
      return candidate;
   }

   static
   {
      // the kinds of device that a stored device may be: their class descriptors are known once they are loaded
      List.of(SampleInstrumentDevice.TYPE, DrumMachine.TYPE);
   }

   private final EventSink document;
   private final ApiFactory factory = new ApiFactory();
   private final ApiTrackGroup root = new ApiTrackGroup("Tracks");
   private final Map<ProjectMetadata, String> metadata = new EnumMap<>(ProjectMetadata.class);
   private double tempo;
   private boolean disposed;
}
