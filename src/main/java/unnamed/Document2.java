package unnamed;

/** The project document as its editors see it: where copied and duplicated content of a track goes. */
public interface Document2
{
   /** Where "copy content" puts the content of a track. */
   Object getCopyTarget();

   /** Where "duplicate content" puts the copy of a track's content. */
   Object getDuplicateTarget();
}
