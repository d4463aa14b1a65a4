package unnamed;

/** A button that runs a command (an offered action): it shows the command's label and is enabled as the command is. */
public class CommandButton extends TextButton
{
   private ActionInstance command;

   protected CommandButton()
   {
      super("");
   }

   public static CommandButton create()
   {
      return new CommandButton();
   }

   public void setCommand(final ActionInstance command)
   {
      this.command = command;
      setText(command == null || command.label() == null ? "" : command.label());
      setAction(command == null ? null : command::run);
   }

   @Override
   public boolean isEnabled()
   {
      return super.isEnabled() && command != null && command.isEnabled();
   }
}
