package unnamed;

/** How a marker view is shown and edited: whether it is hidden, and the writer of its curve. */
public interface MarkerRenderer
{
   boolean isHidden();

   CurveWriter getCurveWriter();
}
