package unnamed;

/** The order in which the events of clips are taken when they are copied or trimmed. */
public enum EventOrder
{
   /** By the time at which each event starts. */
   BY_START_TIME,
   /** By channel, then by lane, then by time. */
   BY_CHANNELS_AND_LANES
}
