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
}
