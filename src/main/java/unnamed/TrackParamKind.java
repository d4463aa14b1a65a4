package unnamed;

/** The parameters every track has, as its model creates their sources. */
public enum TrackParamKind
{
   VOLUME,
   PAN,
   MUTE,
   SOLO,
   ARM
}
