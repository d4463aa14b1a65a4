package unnamed;

import com.drarovan.base.geom.Orientation;

/**
 * The inputs and outputs of a track, side by side or one above the other: where the track takes its input from and
 * where it sends its output. Compact, the names stand without their "In"/"Out" captions.
 */
public class IoPanel extends BoxLayout
{
   private boolean compact;
   private Routing routing;
   private Label input;
   private Label output;
   private Border border = Borders.NONE;
   private IoSelectionHandler selectionHandler;

   protected IoPanel()
   {
   }

   public static IoPanel create(final Orientation orientation, final boolean compact)
   {
      final IoPanel panel = new IoPanel();
      panel.initOrientation(orientation);
      panel.compact = compact;
      panel.input = new Label("");
      panel.output = new Label("");
      panel.add(panel.input);
      panel.add(panel.output);
      panel.completeInit();
      return panel;
   }

   /** Shows the routing from now on (null: none). */
   public void setRouting(final Routing routing)
   {
      this.routing = routing;
      refresh();
   }

   /** Shows the routing's input and output again. */
   public void refresh()
   {
      final String in = routing == null ? "" : routing.getInputName();
      final String out = routing == null ? "" : routing.getOutputName();
      input.setText(compact ? in : "In: " + in);
      output.setText(compact ? out : "Out: " + out);
      // each label as wide as its text, the second after the first
      input.setSize(input.preferredSize().getWidth(), input.getHeight());
      output.setSize(output.preferredSize().getWidth(), output.getHeight());
      relayout();
   }

   public String getInputText()
   {
      return input.getText();
   }

   public void setBorder(final Border border)
   {
      this.border = java.util.Objects.requireNonNull(border);
      invalidate();
   }

   /** Selects the routing when the panel is pressed (null: pressing selects nothing). */
   public void setSelectionHandler(final IoSelectionHandler handler)
   {
      selectionHandler = handler;
      if (handler != null && routing == null)
         setRouting(handler.getRouting());
   }

   /** The panel was pressed: the routing becomes the selected item. Returns whether it selected anything. */
   public boolean select()
   {
      if (selectionHandler == null)
         return false;
      selectionHandler.select();
      return true;
   }
}
