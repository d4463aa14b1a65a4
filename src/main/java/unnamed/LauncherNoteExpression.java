/*
 * Provides one shared note expression for launcher instruments, reusing the descriptor held by
 * NoteExpressions rather than defining its own.
 */
package unnamed;

public class LauncherNoteExpression extends NoteExpressionBase {

    /**
     * Created eagerly and returned by getInstance on every call.
     */
    private static final LauncherNoteExpression INSTANCE = new LauncherNoteExpression();

    public static LauncherNoteExpression getInstance() {
        return INSTANCE;
    }

 @Override
 public String getName() {
  return "launcher_instrument_note_expression";
 }
 @Override
 protected ExpressionDescriptor getDescriptor() {
  return NoteExpressions.getDescriptor();
 }
}
