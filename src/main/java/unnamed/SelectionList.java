package unnamed;

import java.util.AbstractList;
import java.util.List;

/** The views that a selection of a layer can take, in order. */
public final class SelectionList extends AbstractList<ViewBase>
{
   public SelectionList( final List<ViewBase> views )
   {
      this.views = List.copyOf( views );
   }

   @Override
   public ViewBase get( final int index )
   {
      return views.get( index );
   }

   @Override
   public int size()
   {
      return views.size();
   }

   private final List<ViewBase> views;
}
