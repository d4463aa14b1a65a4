/*
 * Holds shared modifier keys for audio clip insertion as static constants, one Modifier per
 * option. The audioImportMode query links three of those modifiers to AudioImportMode values, so
 * code that reads the query gets a mode instead of testing each flag.
 */
package com.drarovan.flt.document.core.iface.clipboard.clip;

import unnamed.AudioImportMode;
import unnamed.Match;
import unnamed.Modifier;
import unnamed.Query;

public final class AudioClipSettingKeys
{
    public static final Modifier insertAsSingleTrack = new Modifier("insert_as_single_track");
    public static final Modifier stretched = new Modifier("stretched");
    public static final Modifier originalSpeed = new Modifier("original_speed");
    public static final Modifier rawAudio = new Modifier("raw_audio");
    /**
     * stretched maps to SYNC_TO_PROJECT, originalSpeed maps to ORIGINAL_SPEED and rawAudio maps to
     * RAW.
     */
    public static final Query audioImportMode = Query.create("audio_import_mode", new Match(stretched, AudioImportMode.SYNC_TO_PROJECT), new Match(originalSpeed, AudioImportMode.ORIGINAL_SPEED), new Match(rawAudio, AudioImportMode.RAW));
    public static final Modifier roundRobin = new Modifier("round_robin");
    public static final Modifier spreadBySecondaryAxis = new Modifier("spread_by_secondary_axis");
    public static final Modifier ignoreFileRootKeyMetadata = new Modifier("ignore_file_root_key_metadata");
    public static final Modifier mergeMultisamples = new Modifier("merge_multisamples");
    public static final Modifier useReleaseZones = new Modifier("use_release_zones");
}
