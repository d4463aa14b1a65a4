/*
 * Menu contribution for time range selections: it defines the time selection shortcut context and
 * the clip, fade and event-bound actions, and fills menus from a TimeRangeSelection. The two
 * overrides that receive a DocumentSelectionKind cast it to TimeRangeSelection and route to
 * addItems and addFadeMenu, so any other kind throws ClassCastException.
 */
package unnamed;

import java.util.List;

public abstract class TimeSelectionPanel extends WidgetSelectionKind
{
   /**
    * Shortcut context for time selections; it names no parent context.
    */
   public static final ShortcutContext timeSelection = new ShortcutContext( "time_selection" );
   public final static Action createClip = new Action( "create_clip", "action/create_clip.svg", false ).asAction();
   public final static Action fadeIn = new Action( "fade_in", "action/fades_in.svg", false ).asAction();
   public final static Action fadeOut = new Action( "fade_out", "action/fades_out.svg", false ).asAction();
   public final static Action setEventStart = new Action( "set_event_start", "action/set_event_start.svg", false ).asAction();
   public final static Action setEventEnd = new Action( "set_event_end", "action/set_event_end.svg", false ).asAction();

   public TimeSelectionPanel( final TimeRangeSelection selection )
   {
      super( selection );
   }

   @Override
   public void populateMenu( final AbstractMenuBase menu, final ChildWindow owner, final AbstractTrackPresenter presenter, final SelectionTarget target )
   {
      super.populateMenu( menu, owner, presenter, target );
   }

   @Override
   public void addOptionalItems( final MenuGroupBuilder builder, final MenuGroup menu, final boolean usePossesive )
   {
      // Base optional items come first, then the content menu is added.
      super.addOptionalItems( builder, menu, usePossesive );
      this.addContentMenu( builder, menu, usePossesive );
   }


   protected void addItems( final List<Object> items, final TimeRangeSelection selection, final boolean usePossesive )
   {
      // The base version is called on purpose; this class's addConvertItems calls back here and
      // would recurse without end.
      super.addConvertItems( items, selection, usePossesive );
      // Event start and end actions go in only together, and only when the selection allows
      // setting event bounds.
      if( selection.canSetEventBounds() )
      {
         items.add( setEventStart );
         items.add( setEventEnd );
      }
      if( selection.canSetClipStart() )
         items.add( setClipStart );
   }

   protected void addFadeMenu( final MenuGroupBuilder menuBuilder, final MenuGroup menu, final TimeRangeSelection selection1 )
   {
      // The Fades submenu is added only when the selection can fade.
      if( selection1.canFade() )
      {
         menuBuilder.addSubmenu( "Fades", menu, resetFades, autoFade, fadeIn, fadeOut );
      }
   }

   @Override
   public String getTitle()
   {
      return "Time";
   }

   public Handler createTimeRange( final double timeOrigin, final double timeScale, final boolean linearScale )
   {
      // Picks a linear range when linearScale is true, else a logarithmic one, both from the same
      // origin and scale.
      return linearScale ? new TimeRangeLinear( timeOrigin, timeScale ) : new TimeRangeLog( timeOrigin, timeScale );
   }

   @Override
   protected void addConvertItems( final List<Object> actions, final DocumentSelectionKind aKind, final boolean hasMarkers )
   {
      this.addItems( actions, (TimeRangeSelection)aKind, hasMarkers );
   }

   @Override
   protected void addFadeItems( final MenuGroupBuilder menuBuilder, final MenuGroup menu, final DocumentSelectionKind aKind )
   {
      this.addFadeMenu( menuBuilder, menu, (TimeRangeSelection)aKind );
   }
}
