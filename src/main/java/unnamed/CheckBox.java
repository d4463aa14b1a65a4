package unnamed;

/**
 * A check box with a label beside it (an option of a dialog): a toggle whose state {@link #getValueProperty()} lets a
 * binding drive and follow.
 */
public class CheckBox extends BooleanToggleWidget
{
   protected CheckBox()
   {
   }

   public static CheckBox create()
   {
      return new CheckBox();
   }

   /** Shows the text of the key as the label of the check box. */
   public void setLabelKey(final String key)
   {
      assert Checks.check(key != null);
      setCaption(ActionRegistry.lookup(key));
   }

   /** Whether the box is checked, as a value that a binding can drive. */
   public WidgetFlag getValueProperty()
   {
      return selectedProperty();
   }
}
