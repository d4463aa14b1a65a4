package unnamed;

/**
 * How an item stands in a selection: one of the three states {@link #NOT_SELECTED}, {@link #SELECTED} and
 * {@link #IMPLICITLY_SELECTED} (compared by identity), or, for the clip painters, an entry that says how a lane
 * stands: for which edge flag, whether it is selected, enabled (hovered) and active.
 */
public class SelectionState
{
   public static final SelectionState NOT_SELECTED = new SelectionState("NOT_SELECTED", false);
   /** The user selected the item. */
   public static final SelectionState SELECTED = new SelectionState("SELECTED", true);
   /** The item is selected because what holds it is (the notes of a selected clip). */
   public static final SelectionState IMPLICITLY_SELECTED = new SelectionState("IMPLICITLY_SELECTED", true);

   private static final SelectionState[] VALUES = {NOT_SELECTED, SELECTED, IMPLICITLY_SELECTED};

   private final String name;
   private final Lane target;
   private final boolean selectionFlag;
   private final boolean selected;
   private final boolean enabled;
   private final boolean active;

   private SelectionState(final String name, final boolean selected)
   {
      this.name = name;
      this.target = null;
      this.selectionFlag = false;
      this.selected = selected;
      this.enabled = selected;
      this.active = selected;
   }

   /** The state of a lane in a selection, for the edge flag given. */
   public SelectionState(final Lane target, final boolean selectionFlag, final boolean selected,
      final boolean enabled, final boolean active)
   {
      assert Checks.check(target != null);
      this.name = "LANE";
      this.target = target;
      this.selectionFlag = selectionFlag;
      this.selected = selected;
      this.enabled = enabled;
      this.active = active;
   }

   public static SelectionState[] values()
   {
      return VALUES.clone();
   }

   public String name()
   {
      return name;
   }

   /** The lane this state is of (null for the three plain states). */
   public Lane getTarget()
   {
      return target;
   }

   public boolean getSelectionFlag()
   {
      return selectionFlag;
   }

   public boolean isSelected()
   {
      return selected;
   }

   public boolean isEnabled()
   {
      return enabled;
   }

   public boolean isActive()
   {
      return active;
   }

   @Override
   public String toString()
   {
      return target == null ? name : name + "[" + target + ", flag=" + selectionFlag + ", selected=" + selected
         + ", enabled=" + enabled + ", active=" + active + "]";
   }
}
