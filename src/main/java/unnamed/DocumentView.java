package unnamed;

/**
 * Something that shows a document, or the document itself where it is asked for as its own view (a device's
 * document view, the view that a sampler finds for its zones); a node of the view tree.
 */
public class DocumentView extends ViewNode
{
   public DocumentView()
   {
      super(null);
   }
}
