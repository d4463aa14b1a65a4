package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * A layer of the arranger, launcher or mixer that shows and edits one selection of the document: the selection it
 * works on, the shortcut context its actions are bound in, its title, and the items of its context menu.
 */
public abstract class SelectionLayerBase
{
   public static final ShortcutContext context = new ShortcutContext( "selection" );

   protected SelectionLayerBase( final EventSelection selection )
   {
      this.selection = Objects.requireNonNull( selection );
   }

   /** The context the layer's actions and shortcuts are bound in. */
   public ShortcutContext getShortcutContext()
   {
      return context;
   }

   /** What the layer's items are called in menus and the inspector. */
   public abstract String getTitle();

   /** Adds the menu items of the layer: by default the actions bound to its shortcut context. */
   protected void addItems( final List<Object> items )
   {
      for( final Object action : getShortcutContext().getActions() )
      {
         if( !items.contains( action ) )
            items.add( action );
      }
   }

   private final EventSelection selection;
}
