package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A context in which keyboard shortcuts and menu actions are bound ("launcher_clip_selection"). Contexts nest: an
 * action bound in a context is also offered in every context below it.
 */
public final class ShortcutContext
{
   public ShortcutContext( final String name )
   {
      this( name, null );
   }

   public ShortcutContext( final String name, final ShortcutContext parent )
   {
      assert Checks.check( name != null && !name.isEmpty() );
      this.name = name;
      this.parent = parent;
   }

   public String getName()
   {
      return name;
   }

   /** True when this context is the given one or nested inside it. */
   public boolean isWithin( final ShortcutContext other )
   {
      for( ShortcutContext c = this; c != null; c = c.parent )
      {
         if( c == other )
            return true;
      }
      return false;
   }

   /** Binds an action (or any menu item) to this context. */
   public void bind( final Object action )
   {
      assert Checks.check( action != null );
      if( !actions.contains( action ) )
         actions.add( action );
   }

   /** The actions bound here and in the enclosing contexts, the innermost first. */
   public List<Object> getActions()
   {
      final List<Object> result = new ArrayList<>();
      for( ShortcutContext c = this; c != null; c = c.parent )
      {
         for( final Object action : c.actions )
         {
            if( !result.contains( action ) )
               result.add( action );
         }
      }
      return result;
   }

   @Override
   public String toString()
   {
      return parent == null ? name : parent + "/" + name;
   }

   private final String name;
   private final ShortcutContext parent;
   private final List<Object> actions = new CopyOnWriteArrayList<>();
}
