package unnamed;

/**
 * What the clip launcher does with a slot now: stopped, playing, or recording into it.
 */
public enum LaunchState
{
   /**
    * Stopped: the launcher neither plays nor records into the slot.
    */
   LAUNCHER_STOP,
   LAUNCHER_PLAY,
   LAUNCHER_RECORD
}
