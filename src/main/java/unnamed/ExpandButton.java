package unnamed;

/** A toggle that shows or hides a part of a panel; its arrow icon follows its state. */
public class ExpandButton extends BooleanToggleWidget
{
   private ArrowIcon arrow;

   protected ExpandButton()
   {
      onChange(event -> updateIcon());
   }

   public static ExpandButton create()
   {
      return new ExpandButton();
   }

   /** Shows the arrow, pointing by the state from now on. */
   public void setIcon(final ArrowIcon arrow)
   {
      assert Assertions4.check(arrow != null);
      this.arrow = arrow;
      updateIcon();
   }

   private void updateIcon()
   {
      if (arrow != null)
         setIcon(arrow.getIconName(isChecked()));
   }
}
