package unnamed;

import java.util.List;

/**
 * Builds the drop-down of a choice of an inspector (e.g. the group of multisample zones): the items offered, how each
 * is shown ({@link ItemMapper}; a source such as "none" is shown by its value), the text shown while the inspected
 * items differ, and the target that the choice sets.
 */
public final class ChoiceWidgetBuilder
{
   private ChoiceTarget target;
   private final List<Object> items;
   private ItemMapper mapper = item -> item;
   private String mixedText = "";

   private ChoiceWidgetBuilder(final ChoiceTarget target, final List<Object> items)
   {
      this.target = target;
      this.items = items;
   }

   /** A builder of the choice of the target among the items (a {@link ListModel}, or a list). */
   @SuppressWarnings("unchecked")
   public static ChoiceWidgetBuilder create(final ChoiceTarget target, final Object items)
   {
      assert Checks.checkArgument(target != null && items != null);
      final List<Object> list = items instanceof ListModel model ? model.getItems() : (List<Object>) items;
      return new ChoiceWidgetBuilder(target, list);
   }

   public void setMixedText(final String text)
   {
      assert Checks.checkArgument(text != null);
      mixedText = text;
   }

   public void setItemMapper(final ItemMapper mapper)
   {
      assert Checks.checkArgument(mapper != null);
      this.mapper = mapper;
   }

   /** The target that the built choice sets (instead of the one it was created for). */
   public void setTarget(final ChoiceTarget target)
   {
      assert Checks.checkArgument(target != null);
      this.target = target;
   }

   /** The label of the item as the mapper shows it; the mixed text for none. */
   public Object labelFor(final Object item)
   {
      if (item == null)
         return mixedText;
      final Object shown = mapper.map(item);
      return shown instanceof ParamSource source ? source.getValue() : shown;
   }

   /** The drop-down: it shows the item chosen and sets the target's choice. */
   public ValueDropdown build()
   {
      final ChoiceTarget chosen = target;
      final ParamSource value = new ParamSource()
      {
         @Override
         public Object getValue()
         {
            return chosen.getChosen();
         }

         @Override
         public void setValue(final Object item)
         {
            chosen.setChosen(item);
         }
      };
      final ValueDropdown dropdown = ValueDropdown.create(value, items.toArray());
      dropdown.setItemLabeler(this::labelFor);
      return dropdown;
   }
}
