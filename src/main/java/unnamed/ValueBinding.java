package unnamed;

/** A value bound to a control: the value and the text that is shown for it. */
public interface ValueBinding
{
   Object getValue();

   String getText();
}
