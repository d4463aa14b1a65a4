package unnamed;

/** Told when zones are added to, removed from or moved in a {@link ZoneList}. */
public interface ZoneListListener
{
   void zonesChanged(ZoneList zones);
}
