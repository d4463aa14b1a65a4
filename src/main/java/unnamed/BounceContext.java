package unnamed;

import com.drarovan.base.async.ResultListener;
import com.drarovan.flt.app.AudioEngine;

/**
 * What a bounce is made in: the project whose audio is rendered (its tempo, and its exporter with the audio settings
 * the audio is written with) and the engine that renders it.
 */
public class BounceContext
{
   public BounceContext(final EventSink document, final AudioEngine engine)
   {
      assert Checks.check(document != null && engine != null);
      this.engine = engine;
      this.project = new Project(document, new Exporter(new Settings(engine.getSampleRate(), 2, 24)));
   }

   public Project getProject()
   {
      return project;
   }

   /** The seconds that the beats last at the project's tempo. */
   public double toSeconds(final double beats)
   {
      return beats * 60.0 / project.getTempo();
   }

   /**
    * Has the engine render the request's range into its file, with the request's settings (the exporter's when it
    * has none); the listener hears of the file or of the failure.
    */
   public void bounce(final SampleClip request, final ResultListener listener)
   {
      final Settings settings = request instanceof ArrangerBounceRequest arranger ? arranger.getSettings()
         : project.getExporter().getSettings();
      final long frames = Math.round(toSeconds(request.getLength()) * settings.getSampleRate());
      engine.start();
      engine.render(frames, settings.getSampleRate(), settings.getChannelCount(), settings.getBitDepth(),
         request.getFile(), listener);
   }

   /** The project of a bounce: its document, its tempo and the exporter of its audio. */
   public static final class Project
   {
      Project(final EventSink document, final Exporter exporter)
      {
         this.document = document;
         this.exporter = exporter;
      }

      /** The tempo in beats per minute (the document's tempo property, 120 while it has none). */
      public double getTempo()
      {
         return AudioRecorder.getTempo(document);
      }

      public Exporter getExporter()
      {
         return exporter;
      }

      private final EventSink document;
      private final Exporter exporter;
   }

   /** The exporter of a project's audio: the settings the audio is written with. */
   public static final class Exporter
   {
      Exporter(final Settings settings)
      {
         this.settings = settings;
      }

      public Settings getSettings()
      {
         return settings;
      }

      private final Settings settings;
   }

   /** How rendered audio is written: sample rate, channels, bits a sample (signed PCM). */
   public static final class Settings
   {
      public Settings(final int sampleRate, final int channelCount, final int bitDepth)
      {
         assert Checks.check(sampleRate > 0 && channelCount > 0 && bitDepth % 8 == 0 && bitDepth > 0);
         this.sampleRate = sampleRate;
         this.channelCount = channelCount;
         this.bitDepth = bitDepth;
      }

      public int getSampleRate()
      {
         return sampleRate;
      }

      public int getChannelCount()
      {
         return channelCount;
      }

      public int getBitDepth()
      {
         return bitDepth;
      }

      private final int sampleRate;
      private final int channelCount;
      private final int bitDepth;
   }

   private final AudioEngine engine;
   private final Project project;
}
