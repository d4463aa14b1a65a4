package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * A row of icon toggles, one per item of a choice field (e.g. the loop modes of a zone): the toggle of the item chosen
 * is on; clicking a toggle chooses its item. Each toggle shows the icon that the icon function gives for its item (the
 * value of the source it returns; none for an empty one).
 */
public class InputLinkHolder extends MenuComposer
{
   private final ChoiceField field;
   private final List<BooleanToggleWidget> toggles = new ArrayList<>();
   private final List<Object> items = new ArrayList<>();
   private final ValueListener<Object> choiceListener = event -> refresh();

   protected InputLinkHolder(final ChoiceField field)
   {
      super(com.drarovan.base.geom.Orientation.HORIZONTAL, 3);
      this.field = field;
   }

   public static InputLinkHolder create(final ChoiceField field, final Function<Object, ? extends ParamSource> icons)
   {
      assert Checks.checkArgument(field != null && icons != null);
      final InputLinkHolder holder = new InputLinkHolder(field);
      for (final Object item : field.getItems())
      {
         final BooleanToggleWidget toggle = BooleanToggleWidget.create();
         final ParamSource icon = icons.apply(item);
         final Object path = icon != null ? icon.getValue() : null;
         if (path instanceof String text && !text.isEmpty())
            toggle.setIcon(text);
         else
            toggle.setCaption(String.valueOf(item));
         toggle.setOnClick(() -> holder.choose(item));
         holder.toggles.add(toggle);
         holder.items.add(item);
         holder.add(toggle);
      }
      field.getValueSource().addListener(holder.choiceListener);
      holder.refresh();
      return holder;
   }

   /** Chooses the item (when the choice may be set). */
   public void choose(final Object item)
   {
      final ObservableValue<Object> source = field.getValueSource();
      if (source.isSettable())
         source.setValue(item);
      refresh();
   }

   private void refresh()
   {
      final Object chosen = field.getValueSource().getValue();
      for (int i = 0; i < toggles.size(); i++)
         toggles.get(i).setValue(items.get(i).equals(chosen));
   }

   @Override
   public void dispose()
   {
      field.getValueSource().removeListener(choiceListener);
      super.dispose();
   }
}
