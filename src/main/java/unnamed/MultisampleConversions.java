package unnamed;

import com.drarovan.flt.document.core.master.SampleAnalyzer;
import com.drarovan.flt.document.core.master.SampleReference2;

/** Between a multisample's zones and the values of the multisample file format. */
public final class MultisampleConversions
{
   private MultisampleConversions()
   {
   }

   /**
    * A zone for a sample whose file says its root key (a sample cut from a multisample, say), at that key with the
    * file's loop; null when the file doesn't say, and the zone must be placed by the caller.
    */
   public static MultisampleZone zoneFromReference(final SampleReference2 ref)
   {
      if (ref.getRootKey() < 0)
         return null;
      final ZoneSampleSettings settings = ZoneSampleSettings.create(SampleAnalyzer.analyze(ref));
      settings.setSampleStart(ref.getStartPosition());
      settings.setSampleEnd(ref.getEndPosition());
      settings.setTune(ref.getTuning());
      settings.analyze();
      final int key = settings.getRootKey();
      return MultisampleZone.create(settings, null, key, key, 1, 127, 0, 127, 0, 0, 0, 0, 0, 0,
         ZonePlayMode.ALWAYS_PLAY, 0.0, 0.0, 0.0);
   }

   public static LoopMode2 toFileLoopMode(final LoopMode mode)
   {
      return switch (mode)
      {
         case OFF -> LoopMode2.OFF;
         case LOOP -> LoopMode2.LOOP;
         case PING_PONG -> LoopMode2.PING_PONG;
      };
   }

   public static LoopMode fromFileLoopMode(final LoopMode2 mode)
   {
      return switch (mode)
      {
         case OFF -> LoopMode.OFF;
         case LOOP -> LoopMode.LOOP;
         case PING_PONG -> LoopMode.PING_PONG;
      };
   }

   public static ZoneLogic toFileZoneLogic(final ZonePlayMode mode)
   {
      return mode == ZonePlayMode.ROUND_ROBIN ? ZoneLogic.ROUND_ROBIN : ZoneLogic.ALWAYS_PLAY;
   }

   public static ZonePlayMode fromFileZoneLogic(final ZoneLogic logic)
   {
      return logic == ZoneLogic.ROUND_ROBIN ? ZonePlayMode.ROUND_ROBIN : ZonePlayMode.ALWAYS_PLAY;
   }
}
