package unnamed;

/** The parameters that only some tracks have, as their model creates their sources. */
public enum ExtraParamKind
{
   /** The crossfade of a track that is assigned to a side of the crossfader. */
   CROSSFADE
}
