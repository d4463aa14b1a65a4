package unnamed;

import java.util.function.Function;

/** Views of a layer's elements, in a tree of collections (the views of a layer lie in the layers of a surface). */
public interface ViewCollection
{
   /** The collection that this one lies in; the top collection is its own parent. */
   ViewCollection getParentSurface();

   /**
    * The views that can be selected, of this collection and the collections within it, at the depths that the filter
    * accepts (1: this collection's own views, 2: the views of the collections within it, ...).
    */
   SelectionList streamSelection(Function<Integer, Boolean> depthFilter);
}
