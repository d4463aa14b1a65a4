package unnamed;

/**
 * What a device takes in and gives out: notes to notes (note effects), notes to audio (instruments) or audio to
 * audio (audio effects). When devices are inserted on a new track, it decides the kind of track and the order in
 * which they are chained.
 */
public enum SignalFlow
{
   NOTE_TO_NOTE,
   NOTE_TO_AUDIO,
   AUDIO_TO_AUDIO
}
