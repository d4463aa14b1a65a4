package unnamed;

/** A widget that shows a line of text. */
public class Label extends TextLabel
{
   public Label(final String text)
   {
      super(text);
   }

   public void setText(final String text)
   {
      setValue(text == null ? "" : text);
   }

   /** The text shown while the pointer rests on the label (null: none). */
   public void setTooltip(final String tooltip)
   {
      this.tooltip = tooltip;
   }

   private String tooltip;
}
