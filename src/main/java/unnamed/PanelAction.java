package unnamed;

import com.drarovan.ramona.core.ActionInvocation;

/** The action that shows a panel (or hides it when it is shown). */
public class PanelAction implements ActionInvocation.Owner
{
   private final ChildWindow panel;

   public PanelAction(final ChildWindow panel)
   {
      this.panel = panel;
   }

   @Override
   public void perform(final ActionInvocation invocation)
   {
      if (!(invocation instanceof PanelFunction))
         throw new IllegalArgumentException("not a panel function: " + invocation);
      panel.setVisible(!panel.isVisible());
   }
}
