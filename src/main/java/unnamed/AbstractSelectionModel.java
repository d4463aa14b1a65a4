package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The selection of an editor or a view of the document: the selected items in selection order, the anchor (the
 * item that range selections extend from), the time range the selection spans, and the listeners that follow it.
 * Made in steps: {@link #initSelectionModel()}, {@link #setUpSelection()}, {@link #completeInit()}.
 */
public abstract class AbstractSelectionModel
{
   /** Follows the changes of a selection model. */
   public interface Listener
   {
      void selectionChanged( AbstractSelectionModel model );

      /** The item should be scrolled into view. */
      default void revealRequested( final AbstractSelectionModel model, final Object item )
      {
      }
   }

   protected AbstractSelectionModel()
   {
   }

   protected final void initSelectionModel()
   {
      assert Checks.check( items == null );
      items = new ArrayList<>();
   }

   /** Starts the selection empty, of notes, without anchor or time range. */
   protected void setUpSelection()
   {
      items.clear();
      anchor = null;
      timeStart = timeEnd = 0.0;
      contentType = ContentType.NOTES;
   }

   protected final void completeInit()
   {
      assert Checks.check( items != null );
      initialized = true;
   }

   /** The anchor is selected (or there is none) and the time range does not end before it starts. */
   public boolean checkInvariants()
   {
      return initialized && ( anchor == null || items.contains( anchor ) ) && timeEnd >= timeStart;
   }

   public boolean isSelected( final Object item )
   {
      return items.contains( item );
   }

   /** The selected items as events of the selection's content type. */
   public EventList getSelectedEvents()
   {
      return new EventList( contentType, items );
   }

   public void clear()
   {
      if( items.isEmpty() && anchor == null )
         return;
      items.clear();
      anchor = null;
      timeStart = timeEnd = 0.0;
      fireChanged();
   }

   public void select( final Object item )
   {
      assert Checks.check( item != null );
      if( items.contains( item ) )
         return;
      items.add( item );
      fireChanged();
   }

   public void selectAll( final Collection<?> newItems )
   {
      boolean changed = false;
      for( final Object item : newItems )
      {
         if( !items.contains( item ) )
         {
            items.add( item );
            changed = true;
         }
      }
      if( changed )
         fireChanged();
   }

   public void deselect( final Object item )
   {
      if( !items.remove( item ) )
         return;
      if( anchor == item )
         anchor = null;
      fireChanged();
   }

   public Object getAnchor()
   {
      return anchor;
   }

   /** Makes the item the anchor; it is selected when it is not yet. */
   public void setAnchor( final Object item )
   {
      if( item != null && !items.contains( item ) )
         items.add( item );
      anchor = item;
      fireChanged();
   }

   /** Asks the views that follow the selection to scroll the item into view. */
   public void reveal( final Object item )
   {
      for( final Listener listener : listeners )
         listener.revealRequested( this, item );
   }

   public void addListener( final Listener listener )
   {
      listeners.add( listener );
   }

   private void fireChanged()
   {
      for( final Listener listener : listeners )
         listener.selectionChanged( this );
   }

   private List<Object> items;
   private Object anchor;
   private double timeStart;
   private double timeEnd;
   private ContentType contentType = ContentType.NOTES;
   private boolean initialized;
   private final List<Listener> listeners = new CopyOnWriteArrayList<>();
}
