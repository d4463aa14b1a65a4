package unnamed;

/** The serialized bank of tracks of a track controls state: a typed view on its element. */
class TrackBank extends PersistentObject
{
   TrackBank( final PropertyElement element )
   {
      super( element );
   }
}
