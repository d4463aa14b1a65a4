package unnamed;

/** A view that shows only a message (e.g. that nothing is selected to edit), in place of content. */
public class MessageView extends AbstractWidget2 implements ChildRef
{
   private final Label label;

   protected MessageView(final String message)
   {
      label = new Label(message);
      set(label);
   }

   public static MessageView create(final String message)
   {
      assert Checks.check(message != null);
      return new MessageView(message);
   }
}
