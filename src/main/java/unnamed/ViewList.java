package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * A list of the views of a layer's elements; a view that is itself a collection of views nests its views one level
 * deeper. A list that lies in no other is its own parent.
 */
public class ViewList implements ViewCollection
{
   public boolean isEmpty()
   {
      return views.isEmpty();
   }

   public void add( final ViewBase view )
   {
      assert Checks.check( view != null && !views.contains( view ) );
      views.add( view );
      if( view instanceof ViewList list )
         list.parent = this;
   }

   public void remove( final ViewBase view )
   {
      if( views.remove( view ) && view instanceof ViewList list )
         list.parent = null;
   }

   @Override
   public ViewCollection getParentSurface()
   {
      return parent != null ? parent : this;
   }

   @Override
   public SelectionList streamSelection( final Function<Integer, Boolean> depthFilter )
   {
      final List<ViewBase> result = new ArrayList<>();
      collect( 1, depthFilter, result );
      return new SelectionList( result );
   }

   private void collect( final int depth, final Function<Integer, Boolean> depthFilter, final List<ViewBase> result )
   {
      for( final ViewBase view : views )
      {
         if( depthFilter.apply( depth ) )
            result.add( view );
         if( view instanceof ViewList list )
            list.collect( depth + 1, depthFilter, result );
      }
   }

   private final List<ViewBase> views = new ArrayList<>();
   private ViewList parent;
}
