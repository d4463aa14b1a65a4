/*
 * Abstract automation event selection that declares a shortcut context nested under the automation
 * base context and forwards its selection.
 */
package unnamed;

public abstract class ArrangerAutomationEventSelection extends AutomationSelectionBase
{
   public static final ShortcutContext selection  = new ShortcutContext("arranger_automation_event_selection", AutomationSelectionBase.context );

   protected ArrangerAutomationEventSelection(EventSelection baseSelection )
   {
      super(baseSelection );
   }
}
