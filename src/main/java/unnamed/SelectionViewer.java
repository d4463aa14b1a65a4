package unnamed;

/** A view that shows selections (the arranger, the launcher): it can bring a presenter's selection into view. */
public interface SelectionViewer
{
   /** Scrolls and opens what it must so that the presenter's selection in the context is visible. */
   void makeSelectionVisible(AbstractTrackPresenter presenter, SelectionContext context);
}
