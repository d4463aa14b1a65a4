package unnamed;

import com.drarovan.flt.app.Selections;

/** The selection of time ranges in the automation clips of a lane: its menus and the handler of the lane's widgets. */
public final class LaneBehavior extends TimeSelectionPanel implements SelectionHandler
{
   public static final ShortcutContext context = new ShortcutContext( "automation_clip_time_selection", TimeSelectionPanel.timeSelection );

   private static LaneBehavior instance;

   private LaneBehavior( final TimeRangeSelection selection )
   {
      super( selection );
   }

   public static synchronized LaneBehavior instance()
   {
      if( instance == null )
         instance = new LaneBehavior( Selections.newSelection( "automation_clip_time_selection" ) );
      return instance;
   }

   @Override
   public ShortcutContext getShortcutContext()
   {
      return context;
   }

   @Override
   public String getTitle()
   {
      return "Automation Clip";
   }
}
