package unnamed;

/**
 * What the arranger gives the widgets of its tracks: where insertions go now, and the state of each automation layer
 * (shown or not).
 */
public interface ArrangerContext
{
   /** Where insertions into the arranger go now. */
   InsertionTarget getInsertionTarget();

   /** Whether the layer is shown (observable, so that its widget follows it). */
   ObservableBoolean getLayerState(AutomationLayer layer);
}
