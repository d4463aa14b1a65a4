/*
 * Serial migration for native device presets (class id 64) that rewrites presets whose document
 * UUID equals presetUuid. It switches that UUID to legacyUuid and adds a POLY voice-stacking
 * element with default settings to the global parameters, keeping the old LEGATO_GLIDE value. It
 * then attaches a STACK_SPREAD child, moves or creates the GLIDE_TIME parameter under POLY, and
 * redirects references from GLIDE to POLY/GLIDE_TIME. Presets with any other UUID are left
 * unchanged.
 */
package unnamed;

import com.drarovan.base.serial.SerialClassId;
import com.drarovan.base.serial.SerialProperty;
import com.drarovan.base.serial.file.BadObjectReferenceException;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;
import com.drarovan.base.serial.file.SerialMigration;

import java.util.UUID;

public class VoiceStackingPreset extends SerialMigration
{
    // Preset
    public static UUID presetUuid = UUID.fromString("68c9d1e8-8b81-46d2-8bc3-f215e2fec9b3");
    /**
     * UUID written into migrated presets; since it no longer matches presetUuid, a document that
     * has already been migrated fails the check below.
     */
    public static UUID legacyUuid = UUID.fromString("a33bba66-8cd4-4f89-aee5-68bf67f70a54");

    /**
     * Throws NullPointerException when given a null UUID.
     */
    protected boolean isPresetUuid(UUID uuid) {
        return uuid.equals(presetUuid);
    }

    // Voice Stacking Preset
    public static final SerialProperty userRequestedVoices = new SerialProperty("user_requested_voices", 10495);
    public static final SerialProperty voiceStacking = new SerialProperty("voice_stacking", 10496);
    public static final SerialProperty alternateMonoVoices = new SerialProperty("alternate_mono_voices", 10497);
    public static final SerialProperty glideTime = new SerialProperty("glide_time", 10498);
    public static final SerialProperty legatoGlide = new SerialProperty("legato_glide", 10499);
    public static final SerialProperty stealSameKey = new SerialProperty("steal_same_key", 10500);
    public static final SerialProperty stealFadeTime = new SerialProperty("steal_fade_time", 10501);
    public static final SerialProperty retriggerMode = new SerialProperty("retrigger_mode", 10502);
    /**
     * The property ids are not sequential: voice_priority uses 10514, while the other nine use
     * 10495 through 10503.
     */
    public static final SerialProperty voicePriority = new SerialProperty("voice_priority", 10514);
    public static final SerialProperty voiceStackSpread = new SerialProperty("voice_stack_spread", 10503);

    @Override
    protected void migrate(final PropertyElement src, final PropertyElement dest)
        throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException
    {

        // Check preset uuid
        final PresetDocument presetDoc =
            (PresetDocument) getObject(dest, PresetKeys.document, PresetDocument.class, true);
        // The UUID is replaced before any structural change, so this block runs at most once for a
        // given document.
        if (isPresetUuid(presetDoc.getUuid())) {
            presetDoc.setUuid(legacyUuid);

            PropertyElement newVsStacking = null;

            // Grab Global original
            final PropertyElement globalParam = getElement(dest, PresetKeys.globalParameters, false);
            {
                // Create the new Voice Stacking element,
                // Migrate global param values as necessary
                final boolean legatoVal = PresetKeys.readBoolean(globalParam, "LEGATO_GLIDE", false);

                // The new element is filled with all its defaults before it is added to
                // globalParam.
                final PropertyElement vsStackingProp = new PropertyElement(PresetKeys.voiceStackingClass);
                // Kept outside the block so that the stack-spread and glide sections below can
                // attach children to this element.
                newVsStacking = vsStackingProp;

                // Type
                {
                    setString(vsStackingProp, PresetKeys.id, "POLY");
                }

                // Defaults

                setInt(vsStackingProp, userRequestedVoices, 1);

                setInt(vsStackingProp, voiceStacking, 1);

                // Copies the preset's existing LEGATO_GLIDE setting into the new element, or false
                // when it is absent.
                setBoolean(vsStackingProp, legatoGlide, legatoVal);

                setBoolean(vsStackingProp, stealSameKey, true);

                // alternate Mono Voices
                setBoolean(vsStackingProp, alternateMonoVoices, false);

                setInt(vsStackingProp, retriggerMode, 2);

                setInt(vsStackingProp, voicePriority, 1);

                setInt(vsStackingProp, stealFadeTime, 10);

                // write into global param elem
                PresetKeys.addElement(globalParam, vsStackingProp);
            }

            // Stack spread
            {
                final PropertyElement vsStackSpread = new PropertyElement(PresetKeys.stackSpreadClass);
                setString(vsStackSpread, PresetKeys.id, "STACK_SPREAD");
                // The spread element is stored as a child property of POLY, not as a separate
                // global parameter.
                newVsStacking.setChild(voiceStackSpread, vsStackSpread);
            }

            // Glide Time Mode
            {
                final String glideDefType = "GLIDE";
                final String glideTimeId = "GLIDE_TIME";

                // attempt to grab the original element
                final PropertyElement glideTimeOrigPE =
                    PresetKeys.findElement(globalParam, PresetKeys.numericParameterClass, glideDefType);
                // An existing GLIDE parameter is reused: it is attached under POLY, renamed to
                // GLIDE_TIME and removed from the global list, so it appears only once.
                if (glideTimeOrigPE != null) {
                    newVsStacking.setChild(glideTime, glideTimeOrigPE);
                    setString(glideTimeOrigPE, PresetKeys.id, glideTimeId);
                    PresetKeys.removeElement(globalParam, glideTimeOrigPE);
                } else {
                    // no old element, build on-demand
                    final PropertyElement propElem = new PropertyElement(PresetKeys.numericParameterClass);
                    // The fallback GLIDE_TIME element starts with a value of 0.0 when the preset
                    // had no GLIDE parameter.
                    setString(propElem, PresetKeys.id, glideTimeId);
                    setDouble(propElem, PresetKeys.value, 0.0);
                    newVsStacking.setChild(glideTime, propElem);
                }
            }

            // Redirect references from GLIDE to POLY/GLIDE_TIME
            PresetKeys.replaceReferences(dest, "GLIDE", "POLY/GLIDE_TIME");
        }
    }

    public VoiceStackingPreset()
    {
        // Passes the migration version and the one class id this migration applies to.
        super(1553080613390L,
            new SerialClassId[]{new SerialClassId(64, "float_core.native_device_preset")});
    }

}
