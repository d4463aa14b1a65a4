package unnamed;

/** The routing (inputs and outputs) of a document element, as DocumentElement names it. */
public interface Routing
{
   /** The name of what the element takes its input from ("" when nothing). */
   String getInputName();

   /** The name of where the element sends its output ("" when nowhere). */
   String getOutputName();
}
