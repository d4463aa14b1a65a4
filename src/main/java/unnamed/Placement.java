package unnamed;

/**
 * Where something is placed relative to another thing. For a bounce or a copy of a track's audio: the point in the
 * track's signal path that is taken ({@link #PRE_FX} before its devices, {@link #PRE_FADER} after the devices but
 * before volume and pan, {@link #POST_FADER} after them). For a widget next to its owner: the side it sits on.
 */
public enum Placement
{
   PRE_FX,
   PRE_FADER,
   POST_FADER,
   LEFT,
   RIGHT,
   ABOVE,
   BELOW;
}
