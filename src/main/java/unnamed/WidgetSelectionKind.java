package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The user interface side of a kind of selection (the document side is a {@link DocumentSelectionKind}): its title,
 * the shortcut context its actions are bound in, and the actions its context menu offers. Each one registers itself
 * for its document kind, so that {@link #selectionKindFor} finds it.
 */
public abstract class WidgetSelectionKind
{
   public static final Action resetFades = new Action( "reset_fades", "action/reset_fades.svg", false ).asAction();
   public static final Action autoFade = new Action( "auto_fade", "action/auto_fade.svg", false ).asAction();
   public static final Action setClipStart = new Action( "set_clip_start", "action/set_clip_start.svg", false ).asAction();
   public static final Action copy = new Action( "copy", "action/copy.svg", false ).asAction();
   public static final Action cut = new Action( "cut", "action/cut.svg", false ).asAction();
   public static final Action paste = new Action( "paste", "action/paste.svg", false ).asAction();
   public static final Action delete = new Action( "delete", "action/delete.svg", false ).asAction();
   public static final Action duplicate = new Action( "duplicate", "action/duplicate.svg", false ).asAction();

   private static final Map<DocumentSelectionKind, WidgetSelectionKind> KINDS = new ConcurrentHashMap<>();

   private final DocumentSelectionKind documentKind;
   private ShortcutContext shortcutContext;

   protected WidgetSelectionKind( final DocumentSelectionKind documentKind )
   {
      assert Checks.check( documentKind != null );
      this.documentKind = documentKind;
      KINDS.put( documentKind, this );
   }

   /**
    * The user interface kind registered for the document kind.
    *
    * @throws IllegalStateException when none is registered
    */
   public static WidgetSelectionKind selectionKindFor( final DocumentSelectionKind kind )
   {
      final WidgetSelectionKind widgetKind = KINDS.get( kind );
      if( widgetKind == null )
         throw new IllegalStateException( "No widget selection kind for " + kind.getId() );
      return widgetKind;
   }

   /** The context the kind's shortcuts are bound in (named by the document kind). */
   public ShortcutContext getShortcutContext()
   {
      if( shortcutContext == null )
         shortcutContext = new ShortcutContext( documentKind.getId() );
      return shortcutContext;
   }

   /** The title of the kind's part of a context menu. */
   public String getTitle()
   {
      return String.valueOf( documentKind.getPluralItemName() );
   }

   /** Fills the context menu shown for a selection of this kind. */
   public void populateMenu( final AbstractMenuBase menu, final ChildWindow owner, final AbstractTrackPresenter presenter, final SelectionTarget target )
   {
      final List<Object> items = new ArrayList<>();
      addEditItems( items );
      addConvertItems( items, documentKind, false );
      for( final Object item : items )
         if( item instanceof Action action )
            MenuGroupBuilder.addAction( menu, action );
      final MenuGroupBuilder builder = new MenuGroupBuilder();
      addOptionalItems( builder, null, false );
      if( !builder.getEntries().isEmpty() )
      {
         menu.addSeparator();
         builder.populate( menu );
      }
   }

   /** Adds the editing actions every selection offers. */
   protected void addEditItems( final List<Object> items )
   {
      items.add( cut );
      items.add( copy );
      items.add( paste );
      items.add( duplicate );
      items.add( delete );
   }

   /** Adds the menu entries that depend on what is selected: the fades. */
   public void addOptionalItems( final MenuGroupBuilder builder, final MenuGroup menu, final boolean usePossesive )
   {
      addFadeItems( builder, menu, documentKind );
   }

   /** Adds the submenu of the actions that act on the content of the selection, when there are any. */
   protected void addContentMenu( final MenuGroupBuilder builder, final MenuGroup menu, final boolean usePossesive )
   {
      final List<Object> items = new ArrayList<>();
      addConvertItems( items, documentKind, usePossesive );
      final List<Action> actions = new ArrayList<>();
      for( final Object item : items )
         if( item instanceof Action action )
            actions.add( action );
      if( !actions.isEmpty() )
         builder.addSubmenu( getTitle(), menu, actions.toArray( new Action[0] ) );
   }

   /** Adds the actions that convert or change the selected items; the base kind offers none. */
   protected void addConvertItems( final List<Object> actions, final DocumentSelectionKind aKind, final boolean hasMarkers )
   {
      assert Checks.check( actions != null );
   }

   /** Adds the fade actions; the base kind offers none. */
   protected void addFadeItems( final MenuGroupBuilder menuBuilder, final MenuGroup menu, final DocumentSelectionKind aKind )
   {
      assert Checks.check( menuBuilder != null );
   }
}
