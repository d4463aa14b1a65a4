package unnamed;

import java.util.List;
import java.util.function.Function;

/**
 * A selector of one of the choices of a setting (the constants of an enum setting): it shows the choice made, as
 * text, icons or both, in the colour its colour provider gives, and sets the setting when another is chosen.
 */
public class DropdownSelector extends AbstractWidget2
{
   private final EditorSetting<Object> setting;
   private String styleName = "";
   private Function<Object, NamedColor> colorProvider;
   private IconProvider iconProvider;
   private boolean showLabel = true;
   private Spacing padding = Spacing.none();
   private DisplayMode displayMode = DisplayMode.TEXT_ONLY;
   private String hint = "";

   @SuppressWarnings("unchecked")
   protected DropdownSelector(final EditorSetting<?> setting)
   {
      this.setting = (EditorSetting<Object>) java.util.Objects.requireNonNull(setting);
   }

   public static DropdownSelector create(final EditorSetting<?> setting)
   {
      return new DropdownSelector(setting);
   }

   /** The choices: the constants of the setting's enum, or the value alone. */
   public List<Object> getChoices()
   {
      final Object value = setting.getValue();
      if (value instanceof final Enum<?> constant)
         return List.of((Object[]) constant.getDeclaringClass().getEnumConstants());
      return value == null ? List.of() : List.of(value);
   }

   public Object getSelected()
   {
      return setting.getValue();
   }

   /** Chooses the value (one of the choices). */
   public void select(final Object choice)
   {
      assert Checks.check(getChoices().contains(choice));
      setting.setValue(choice);
      invalidate();
   }

   public void setStyleName(final String name)
   {
      styleName = java.util.Objects.requireNonNull(name);
   }

   public void setColorProvider(final Function<Object, NamedColor> provider)
   {
      colorProvider = provider;
      invalidate();
   }

   public void setIconProvider(final IconProvider provider)
   {
      iconProvider = provider;
      invalidate();
   }

   public void setShowLabel(final boolean show)
   {
      showLabel = show;
      invalidate();
   }

   public void setPadding(final Spacing padding)
   {
      this.padding = java.util.Objects.requireNonNull(padding);
      invalidate();
   }

   public void setDisplayMode(final DisplayMode mode)
   {
      displayMode = java.util.Objects.requireNonNull(mode);
      invalidate();
   }

   /** The text shown when the pointer rests on the selector. */
   public void setHint(final String hint)
   {
      this.hint = hint == null ? "" : hint;
   }
}
