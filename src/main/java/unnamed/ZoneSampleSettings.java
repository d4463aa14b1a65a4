package unnamed;

import com.drarovan.flt.document.core.master.SampleReference2;

/**
 * The sample settings of a multisample zone, with the loop that the sample file itself gives (in seconds; -1 when
 * the file has none), kept apart from the zone's own loop.
 */
public class ZoneSampleSettings extends SampleSettings
{
   public double fileLoopStart = -1;
   public double fileLoopEnd = -1;
   public LoopMode fileLoopMode = LoopMode.OFF;

   private ZoneSampleSettings(final SampleSource source)
   {
      super(source);
   }

   private ZoneSampleSettings(final SampleSettings other)
   {
      super(other);
   }

   /** Settings for the sample, at the root key that its file gives (60 when it gives none). */
   public static ZoneSampleSettings create(final SampleSource source)
   {
      final ZoneSampleSettings settings = new ZoneSampleSettings(source);
      final int fileRoot = source.getReference().getRootKey();
      if (fileRoot >= 0)
         settings.setRootKey(fileRoot);
      return settings;
   }

   /** A copy of the settings (with the file loop, if they are zone settings). */
   public static ZoneSampleSettings copyOf(final SampleSettings other)
   {
      final ZoneSampleSettings copy = new ZoneSampleSettings(other);
      if (other instanceof ZoneSampleSettings zone)
      {
         copy.fileLoopStart = zone.fileLoopStart;
         copy.fileLoopEnd = zone.fileLoopEnd;
         copy.fileLoopMode = zone.fileLoopMode;
      }
      return copy;
   }

   /** Reads again what the sample file says of the sample: its root key and its loop. */
   public void analyze()
   {
      final SampleReference2 ref = getSampleSource().getReference();
      if (ref.getRootKey() >= 0)
         setRootKey(ref.getRootKey());
      if (ref.hasLoop())
      {
         fileLoopStart = ref.getLoopStart();
         fileLoopEnd = ref.getLoopEnd();
         fileLoopMode = LoopMode.LOOP;
      }
   }
}
