package unnamed;

/** The fade at an edge (start or end) of an audio clip, as an item that can be dragged: its length in beats. */
public interface AudioFadeValueItem
{
   double getLength();
}
