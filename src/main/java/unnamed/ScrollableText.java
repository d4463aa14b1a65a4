package unnamed;

/** A block of text in a view that scrolls it vertically when it is taller than the view. */
public class ScrollableText extends AbstractWidget2
{
   private final TextBlock textView;

   protected ScrollableText(final TextBlock textView)
   {
      this.textView = textView;
      set(textView);
   }

   public static ScrollableText create(final String text)
   {
      return new ScrollableText(TextBlock.create(text));
   }

   public TextBlock getTextView()
   {
      return textView;
   }
}
