package unnamed;

/** The role of a track in its group: a main track (instrument, audio, hybrid, group) or an effect (return) track. */
public enum TrackRole
{
   MAIN_TRACK,
   EFFECT_TRACK,
   MASTER_TRACK;

   /** The role of a track of the given kind (a track kind constant, matched by its name); main by default. */
   public static TrackRole of(final Object trackKind)
   {
      if (trackKind instanceof TrackRole role)
         return role;
      if (trackKind instanceof Enum<?> kind)
      {
         for (final TrackRole role : values())
            if (role.name().equals(kind.name()))
               return role;
      }
      return MAIN_TRACK;
   }
}
