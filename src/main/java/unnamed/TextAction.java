package unnamed;

import com.drarovan.ramona.core.ActionInvocation;

/** The action that sets a text (a name, a comment). */
public class TextAction implements ActionInvocation.Owner
{
   /** Something with a text. */
   public interface Target
   {
      void setText(String text);
   }

   private final Target target;

   public TextAction(final Target target)
   {
      this.target = target;
   }

   @Override
   public void perform(final ActionInvocation invocation)
   {
      if (!(invocation instanceof TextFunction f))
         throw new IllegalArgumentException("not a text function: " + invocation);
      target.setText(f.getText());
   }
}
