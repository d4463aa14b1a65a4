package unnamed;

import java.util.function.Consumer;

/** An action offered in a menu or on a control's context click: its text and what it does when chosen. */
public final class MenuAction
{
   private final String text;
   private final Consumer<ActionEvent> action;

   public MenuAction(final String text, final Consumer<ActionEvent> action)
   {
      this.text = java.util.Objects.requireNonNull(text);
      this.action = java.util.Objects.requireNonNull(action);
   }
}
