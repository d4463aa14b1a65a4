package unnamed;

/**
 * The note expression device of instrument tracks: it sets the note expression (a value from 0 to 1 that every note
 * passing through carries) to its parameter. The clip launcher's variant ({@link LauncherNoteExpression}) sets the
 * same expression, given by {@link #getDescriptor()}.
 */
public final class NoteExpressions extends DeviceDefinition {

   /** The expression the note expression devices set. */
   private static final ExpressionDescriptor DESCRIPTOR =
      new ExpressionDescriptor("note_expression", 0x7F70, null, 0.0, 0, 0.0, 1.0);

   private static final NoteExpressions INSTANCE = new NoteExpressions();

   public static NoteExpressions getInstance() {
      return INSTANCE;
   }

   public static ExpressionDescriptor getDescriptor() {
      return DESCRIPTOR;
   }

   private NoteExpressions() {
      initDefinition();
      initDefaults();
      initDevice();
      assert Checks.check(isValid());
   }

   @Override
   public void initDevice() {
      super.initDevice();
      setTitle("instrument_note_expression");
   }

   /** A note input, the expression's value as the parameter, a note output. */
   @Override
   protected void buildParameters() {
      addField(DeviceFields.createInputField());
      addField(new NoteExpressionBase.ExpressionField(DESCRIPTOR));
      setOutputField(DeviceFields.createOutputField());
   }
}
