package unnamed;

/**
 * The widget of a track's automation lane, as the track header holding it sees it.
 */
public interface AutomationLaneApi
{
   /** Selects the entry at the index in each automation layer of the lane. */
   void setSelectedIndex(int index);
}
