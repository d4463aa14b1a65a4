package unnamed;

/** Whether an audio clip's pitch follows its playback speed or is kept. */
public enum PitchMode
{
   FOLLOW_SPEED,
   KEEP
}
