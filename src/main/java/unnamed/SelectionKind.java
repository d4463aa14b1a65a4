package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A kind of selection of a track presenter (the track itself, or the content of its editor) as menus see it: the
 * shortcut context its actions are bound in and the entries of its context menu. Each kind registers itself for the
 * document kind it stands for, so that {@link #selectionKindFor} finds it. The constants are the actions that a
 * track's menus offer.
 */
public class SelectionKind
{
   public static final Action PREPARED_SELECTION = action( "prepared_selection" );
   public static final Action SELECTION_MENU = action( "selection_menu" );
   public static final Action EDIT_EVENT = action( "edit_event" );
   public static final Action COPY_SELECTED = action( "copy_selected" );
   public static final Action DELETE_SELECTED_EVENTS = action( "delete_selected_events" );
   public static final Action STRETCH_DOUBLE = action( "stretch_double_tempo" );
   public static final Action STRETCH_HALF = action( "stretch_half_tempo" );
   public static final Action SCALE_DOUBLE = action( "scale_double" );
   public static final Action SCALE_HALF = action( "scale_half" );
   public static final Action OPEN_TIMELINE_EDITOR = action( "open_timeline_editor" );
   public static final Action SEND_PRE_FX = action( "send_pre_fx" );
   public static final Action SEND_PRE_FADER = action( "send_pre_fader" );
   public static final Action SEND_POST_FADER = action( "send_post_fader" );
   public static final Action SELECT_TRACK_CONTENT = action( "select_track_content" );
   public static final Action EDITOR_SELECTION = action( "editor_selection" );
   public static final Action CUT = action( "cut" );
   public static final Action TOGGLE_RECORD = toggle( "toggle_record" );
   public static final Action TOGGLE_ARM = toggle( "toggle_arm" );
   public static final Action TOGGLE_MONITOR = toggle( "toggle_monitor" );
   public static final Action TOGGLE_SOLO = toggle( "toggle_solo" );
   public static final Action PAN_LEFT = action( "pan_left" );
   public static final Action RESET_PAN = action( "reset_pan" );
   public static final Action PAN_RIGHT = action( "pan_right" );
   public static final Action PAN_CENTER = action( "pan_center" );
   public static final Action VOLUME_UP = action( "volume_up" );
   public static final Action VOLUME_DOWN = action( "volume_down" );
   public static final Action MUTE = toggle( "mute" );
   public static final Action PASTE = action( "paste" );
   public static final Action DUPLICATE = action( "duplicate" );
   public static final Action UNDO = action( "undo" );
   public static final Action REDO = action( "redo" );
   public static final Action SELECT_ALL = action( "select_all" );

   private static final Map<Object, SelectionKind> KINDS = new ConcurrentHashMap<>();

   /** A kind for the document kind, its shortcuts bound in the context. */
   public SelectionKind( final Object documentKind, final ShortcutContext shortcutContext )
   {
      assert Checks.check( documentKind != null && shortcutContext != null );
      this.documentKind = documentKind;
      this.shortcutContext = shortcutContext;
      KINDS.put( documentKind, this );
   }

   /** The kind registered for the document kind, or null when there is none. */
   public static SelectionKind selectionKindFor( final Object documentKind )
   {
      return documentKind == null ? null : KINDS.get( documentKind );
   }

   public ShortcutContext getShortcutContext()
   {
      return shortcutContext;
   }

   /** Whether the kind's menu applies to the presenter: its content may be edited now. */
   public boolean isSupported( final AbstractTrackPresenter presenter )
   {
      return presenter.canEdit();
   }

   /**
    * Fills the context menu of the presenter's selection of this kind: the actions bound to the kind's shortcut
    * context that the application has registered, run on the selection's owner.
    */
   public void populateMenu( final MenuPopulator populator, final ChildWindow owner, final AbstractTrackPresenter presenter,
                             final SelectionOwner selectionOwner )
   {
      final List<Object> actions = shortcutContext.getActions();
      for( final Object item : actions )
      {
         if( item instanceof ActionInstance instance )
            populator.add( instance );
         else if( item instanceof Action action )
         {
            final ActionRegistry.ActionEntry entry = ActionRegistry.getInstance().findAction( action.getId() );
            if( entry != null )
               populator.add( new ActionInstance( action, entry.getName(),
                  () -> ActionRegistry.getInstance().invokeAction( action.getId() ), selectionOwner, entry::isEnabled ) );
         }
      }
      if( owner != null )
      {
         populator.addSeparator();
         owner.populateMenu( populator );
      }
   }

   private static Action action( final String id )
   {
      return new Action( id, null, false, Action.Category.SELECTION );
   }

   private static Action toggle( final String id )
   {
      return new Action( id, null, true, Action.Category.TOGGLE );
   }

   private final Object documentKind;
   private final ShortcutContext shortcutContext;
}
