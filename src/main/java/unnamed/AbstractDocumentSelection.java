/*
 * Abstract clip selection base that passes its event selection to ClipSelectionBase unchanged.
 */
package unnamed;

public abstract class AbstractDocumentSelection extends ClipSelectionBase
{
   protected AbstractDocumentSelection( final EventSelection selection )
   {
      super( selection );
   }
}
