package unnamed;

import com.drarovan.base.async.ResultListener;
import com.drarovan.base.io.DataStream;
import com.drarovan.flt.app.AudioEngine;
import com.drarovan.flt.document.api.document.ApiProject;
import com.drarovan.flt.document.core.master.TrackContainer;
import com.drarovan.flt.document.core.master.TrackGroup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Records audio into a project while its transport plays a range of the arrangement with recording on: the engine
 * renders a take for each armed audio track into a file of its own, in whole blocks. Each take becomes an audio clip
 * on its track holding one audio event of the file, warped so that the take's seconds meet the beats it lasted; with
 * the loop on, the clip spans the loop region.
 */
public class AudioRecorder
{
   /** Document properties of the arrangement's loop region (beats) and whether the loop is on. */
   public static final String LOOP_START = "loop_start";
   public static final String LOOP_END = "loop_end";
   public static final String LOOP_ENABLED = "loop_enabled";

   public AudioRecorder(final com.drarovan.flt.document.core.master.EventSink document, final AudioEngine engine,
      final Executor modelThread)
   {
      assert Checks.check(document != null && engine != null && modelThread != null);
      this.document = document;
      this.engine = engine;
      this.modelThread = modelThread;
   }

   /** The project's tempo (beats per minute): its tempo property, its tempo lane's default while it has none. */
   public static double getTempo(final EventSink document)
   {
      return document.getProperty(ApiProject.TEMPO) instanceof Number tempo ? tempo.doubleValue()
         : document.getTempoLane().getDefault();
   }

   /**
    * Plays the range from start to stop (beats) and records the armed audio tracks when the document records; the
    * listener hears, on the model thread, of the clips made (in the order of the tracks) or of the failure.
    */
   public void record(final double start, final double stop, final ResultListener listener)
   {
      assert Checks.check(stop >= start);
      final List<ChangeEvent> tracks = new ArrayList<>();
      if(document.isRecording() && document.getRootTrackGroup() != null)
         collectArmedTracks(document.getRootTrackGroup(), tracks);
      final double beatsPerSecond = getTempo(document) / 60.0;
      final int block = engine.getBlockSize();
      final long frames = (long)Math.ceil((stop - start) / beatsPerSecond * engine.getSampleRate() / block) * block;
      final List<File> files = new ArrayList<>();
      final int[] pending = { tracks.size() };
      final Exception[] failure = { null };
      if(tracks.isEmpty())
      {
         modelThread.execute(() -> listener.onSuccess(List.of()));
         return;
      }
      engine.start();
      for(final ChangeEvent track : tracks)
      {
         final File file;
         try
         {
            file = createTakeFile(track);
         }
         catch(IOException e)
         {
            modelThread.execute(() -> listener.onFailure(e));
            return;
         }
         files.add(file);
         engine.render(frames, engine.getSampleRate(), 2, 24, file, new ResultListener()
         {
            @Override
            public void onSuccess(final Object result)
            {
               done(null);
            }

            @Override
            public void onFailure(final Exception error)
            {
               done(error);
            }

            private void done(final Exception error)
            {
               synchronized(pending)
               {
                  if(error != null && failure[0] == null)
                     failure[0] = error;
                  if(--pending[0] > 0)
                     return;
               }
               modelThread.execute(() -> {
                  if(failure[0] != null)
                     listener.onFailure(failure[0]);
                  else
                     addTakes(tracks, files, start, frames / (double)engine.getSampleRate() * beatsPerSecond, listener);
               });
            }
         });
      }
   }

   private void addTakes(final List<ChangeEvent> tracks, final List<File> files, final double start,
      final double beats, final ResultListener listener)
   {
      final List<ArrangerClip> clips = new ArrayList<>();
      try
      {
         for(int i = 0; i < tracks.size(); i++)
         {
            final com.drarovan.flt.document.core.master.SampleReference2 sample =
               com.drarovan.flt.document.core.master.SampleReference2.create(new DataStream(files.get(i)));
            final AudioClip event = AudioClip.createWithStretch(sample, beats);
            final ArrangerClip clip;
            if(isLoopEnabled() && getLoopStart() >= start && getLoopEnd() > getLoopStart()
               && getLoopEnd() <= start + beats)
            {
               clip = new ArrangerClip(getLoopStart(), getLoopEnd() - getLoopStart());
               clip.setOffset(getLoopStart() - start);
            }
            else
               clip = new ArrangerClip(start, beats);
            clip.setName(files.get(i).getName());
            clip.addEvent(0, event);
            tracks.get(i).getClipTimeline().addClip(clip);
            clips.add(clip);
         }
      }
      catch(IOException | RuntimeException e)
      {
         listener.onFailure(e);
         return;
      }
      document.markChanged();
      listener.onSuccess(clips);
   }

   private boolean isLoopEnabled()
   {
      return Boolean.TRUE.equals(document.getProperty(LOOP_ENABLED));
   }

   private double getLoopStart()
   {
      return document.getProperty(LOOP_START) instanceof Number n ? n.doubleValue() : 0.0;
   }

   private double getLoopEnd()
   {
      return document.getProperty(LOOP_END) instanceof Number n ? n.doubleValue() : 0.0;
   }

   private void collectArmedTracks(final TrackGroup group, final List<ChangeEvent> tracks)
   {
      for(final TrackContainer child : group.children())
      {
         if(child instanceof ChangeEvent track && track.isArmed() && track.getTrackKind() == TrackKind.AUDIO)
            tracks.add(track);
         else if(child instanceof TrackGroup nested)
            collectArmedTracks(nested, tracks);
      }
   }

   /** A new file for a take of the track: in the project's Recordings folder, else in the temporary folder. */
   private File createTakeFile(final ChangeEvent track) throws IOException
   {
      final File projectFile = document.getFile();
      final File folder = projectFile != null && projectFile.getParentFile() != null
         ? new File(projectFile.getParentFile(), "Recordings") : new File(System.getProperty("java.io.tmpdir"));
      if(!folder.isDirectory() && !folder.mkdirs())
         throw new IOException("Cannot make " + folder);
      final UUID input = track.getInputTrack();
      return File.createTempFile("take-" + track.uuid().toString().substring(0, 8)
         + (input != null ? "-from-" + input.toString().substring(0, 8) : ""), ".wav", folder);
   }

   private final com.drarovan.flt.document.core.master.EventSink document;
   private final AudioEngine engine;
   private final Executor modelThread;
}
