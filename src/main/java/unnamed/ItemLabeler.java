package unnamed;

/**
 * Gives the label that a drop-down shows for one of its items (a text widget or a translated text).
 */
@FunctionalInterface
public interface ItemLabeler
{
   Object labelFor(Object item);

   /** The text of a label that {@link #labelFor} gave. */
   static String textOf(final Object label)
   {
      if (label == null)
         return "";
      if (label instanceof TextLabel textLabel)
         return textLabel.getText();
      return label.toString();
   }
}
