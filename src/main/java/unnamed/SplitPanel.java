package unnamed;

import com.drarovan.base.geom.Orientation;

/**
 * A row of a button that runs a panel's action (named after the panel) and the content beside it; stretched, the
 * content takes the width the button leaves.
 */
public class SplitPanel extends BoxLayout
{
   private TextButton button;
   private ChildWindow content;

   protected SplitPanel()
   {
   }

   public static SplitPanel create(final PanelCoreAction action, final ChildWindow content)
   {
      assert Assertions4.check(action != null && content != null);
      final SplitPanel panel = new SplitPanel();
      panel.initOrientation(Orientation.HORIZONTAL);
      panel.button = new TextButton(action.getLabel());
      panel.button.setAction(action);
      panel.content = content;
      panel.add(panel.button);
      panel.add(content);
      panel.completeInit();
      return panel;
   }

   /** Whether the content takes all the width the button leaves (else it keeps its own). */
   public void setStretch(final boolean stretch)
   {
      content.setExpand(stretch);
      setExpand(stretch);
   }
}
