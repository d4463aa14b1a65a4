/*
 * Converter for one fixed device id that moves old per-device modulation parameters onto modulator
 * objects. LFO1, LFO2 and the poly LFO each go to an "LFO" modulator, and EG2 goes to an "AHDSR"
 * modulator. The expression, keytrack and mod wheel parameters are then migrated in that order.
 * For each modulator, a map pairs every old parameter name with its new name.
 */
package unnamed;

import com.drarovan.base.serial.file.BadObjectReferenceException;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;
import com.drarovan.base.serial.file.PropertyAlreadyExistsException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ModulationMappingSerializer extends ModulatorConverter {

   public ModulationMappingSerializer() {
      super(1459938481950L);
   }

   @Override
   protected UUID getDeviceId() {
      // Only documents of the device with this fixed id are converted.
      return UUID.fromString("468bc14b-b2e7-45a1-9666-e83117fe404e");
   }

   @Override
   protected void convertModulators(ConversionContext context) throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException, PropertyAlreadyExistsException {
      // Keys are old parameter names and values are new modulator parameter names; for example,
      // "LFO1_AMOUNT" becomes "DEPTH" and "LFO1_RETRIG" becomes "RETRIGGER".
      Map lfo1Map = new HashMap();
      lfo1Map.put("LFO1", "LFO");
      lfo1Map.put("LFO1_RATE", "RATE");
      lfo1Map.put("LFO1_RATE_BEAT", "RATE_BEAT");
      lfo1Map.put("LFO1_RATE_MODE", "RATE_MODE");
      lfo1Map.put("LFO1_SHAPE", "SHAPE");
      lfo1Map.put("LFO1_BIPOLAR", "BIPOLAR");
      lfo1Map.put("LFO1_RETRIG", "RETRIGGER");
      lfo1Map.put("LFO1_PHASE", "PHASE");
      lfo1Map.put("LFO1_AMOUNT", "DEPTH");
      // The boolean argument is false for LFO1 and LFO2 and true for PLFO and EG2; the last
      // argument is the old name that the map also sends to "LFO".
      this.migrateModulator(context, "LFO", lfoModulatorId, false, lfo1Map, "LFO1");
      Map lfo2Map = new HashMap();
      lfo2Map.put("LFO2", "LFO");
      lfo2Map.put("LFO2_RATE", "RATE");
      lfo2Map.put("LFO2_RATE_BEAT", "RATE_BEAT");
      lfo2Map.put("LFO2_RATE_MODE", "RATE_MODE");
      lfo2Map.put("LFO2_SHAPE", "SHAPE");
      lfo2Map.put("LFO2_BIPOLAR", "BIPOLAR");
      lfo2Map.put("LFO2_RETRIG", "RETRIGGER");
      lfo2Map.put("LFO2_PHASE", "PHASE");
      lfo2Map.put("LFO2_AMOUNT", "DEPTH");
      this.migrateModulator(context, "LFO", lfoModulatorId, false, lfo2Map, "LFO2");
      // The poly LFO map follows the same pattern as the two LFO maps, with "PLFO" names.
      Map polyLfoMap = new HashMap();
      polyLfoMap.put("PLFO", "LFO");
      polyLfoMap.put("PLFO_RATE", "RATE");
      polyLfoMap.put("PLFO_RATE_BEAT", "RATE_BEAT");
      polyLfoMap.put("PLFO_RATE_MODE", "RATE_MODE");
      polyLfoMap.put("PLFO_SHAPE", "SHAPE");
      polyLfoMap.put("PLFO_BIPOLAR", "BIPOLAR");
      polyLfoMap.put("PLFO_RETRIG", "RETRIGGER");
      polyLfoMap.put("PLFO_PHASE", "PHASE");
      polyLfoMap.put("PLFO_AMOUNT", "DEPTH");
      this.migrateModulator(context, "LFO", lfoModulatorId, true, polyLfoMap, "PLFO");
      // EG2 entries keep each name but drop the "EG2_" part; for example, "EG2_SUSTAIN_LEVEL"
      // becomes "SUSTAIN_LEVEL".
      Map envelopeMap = new HashMap();
      envelopeMap.put("EG2", "EG");
      envelopeMap.put("EG2_ATTACK_TIME", "ATTACK_TIME");
      envelopeMap.put("EG2_HOLD_TIME", "HOLD_TIME");
      envelopeMap.put("EG2_DECAY_TIME", "DECAY_TIME");
      envelopeMap.put("EG2_SUSTAIN_LEVEL", "SUSTAIN_LEVEL");
      envelopeMap.put("EG2_RELEASE_TIME", "RELEASE_TIME");
      envelopeMap.put("EG2_ATTACK_SHAPE", "ATTACK_SHAPE");
      envelopeMap.put("EG2_DECAY_SHAPE", "DECAY_SHAPE");
      envelopeMap.put("EG2_RELEASE_SHAPE", "RELEASE_SHAPE");
      this.migrateModulator(context, "AHDSR", ahdsrModulatorId, true, envelopeMap, "EG2");
      // The three expression parameters are passed in one call, in this order.
      this.migrateExpressions(context, "VELOCITY", "TIMBRE", "AFTERTOUCH");
      this.migrateKeytrack(context, "KEYTRACK", 60);
      this.migrateSimpleModulator(context, "MODWHEEL");
   }
}
