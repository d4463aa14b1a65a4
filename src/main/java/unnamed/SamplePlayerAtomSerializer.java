/*
 * For sampler devices that have no SAMPLE_PLAYER value yet, builds a sample player preset from the
 * old settings and appends it to the output. PLAY_MODE and MODE default to 0, and FREEZE_PLAYHEAD
 * defaults to false. The preset's class and property keys are built once, when the class loads.
 */
package unnamed;

import com.drarovan.base.serial.ClassKey;
import com.drarovan.base.serial.PropertyKey;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;

import java.util.UUID;

public class SamplePlayerAtomSerializer extends DeviceConverter {
   private static String playerKey = "SAMPLE_PLAYER";
   private static String playModeKey = "PLAY_MODE";
   private static String modeKey = "MODE";
   private static String freezeKey = "FREEZE_PLAYHEAD";
   /**
    * The static block reads this value when the class loads, so the preset class key uses 5666.
    */
   private static int presetId = 5666;
   private static final ClassKey atomPresetFormat;
   private static final PropertyKey envelopeModeFormat;
   private static final PropertyKey playbackModeFormat;
   private static final PropertyKey playheadFreezeFormat;


   static {
      atomPresetFormat = new ClassKey(presetId, "sample_player_atom_preset");
      envelopeModeFormat = new PropertyKey("envelope_mode", 17120);
      playbackModeFormat = new PropertyKey("playback_mode", 16788);
      playheadFreezeFormat = new PropertyKey("playhead_freeze", 17121);
   }


   @Override
   protected boolean appliesTo(UUID deviceId) {
      // Only the sampler device id is accepted.
      return deviceId.equals(samplerId);
   }

   // adds a sample player preset built from the old settings unless one already exists
   @Override
   protected void convertDevice(UUID deviceId, PropertyElement original, PropertyElement element) throws IncorrectPropertyElementTypeException, MissingPropertyElementException {
      if(deviceId.equals(samplerId)) {
         Object existing = this.findValue(playerKey);
         // When a SAMPLE_PLAYER value is already found, nothing is added, so a device that already
         // has the setting gets no second preset.
         if(existing == null) {
            int playMode = this.getInt(playModeKey, 0);
            int mode = this.getInt(modeKey, 0);
            boolean freeze = this.getBoolean(freezeKey, false);
            // MODE becomes the envelope mode and PLAY_MODE the playback mode; for example, MODE 2
            // and PLAY_MODE 1 give envelope_mode 2 and playback_mode 1.
            PropertyElement preset = createAtomPreset(mode, playMode, freeze);
            this.getOutput().add(preset);
         }
      }

   }

   /**
    * Builds a standalone preset element named "SAMPLE_PLAYER" that holds the two int settings and
    * the freeze flag; it is public and static, so it needs no converter instance.
    */
   public static PropertyElement createAtomPreset(int envelopeMode, int playbackMode, boolean freezePlayhead) {
      PropertyElement preset = new PropertyElement(atomPresetFormat);
      preset.setString(nameKey, playerKey);
      preset.setInt(envelopeModeFormat, envelopeMode);
      preset.setInt(playbackModeFormat, playbackMode);
      preset.setBoolean(playheadFreezeFormat, freezePlayhead);
      return preset;
   }

   public SamplePlayerAtomSerializer() {
      super(1780566290108L);
   }
}
