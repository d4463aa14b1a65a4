/*
 * Keeps the editable description of a new controller extension, storing each text value as a
 * string and clamping both MIDI port counts into 0..16. The protected setters normalize input, and
 * the changeX methods for names the wizard derives go through those same setters, so a subclass
 * override runs for both user edits and derived values. The xValue methods wrap a getter and
 * setter pair so that a field can read and write the wizard's state. A separate condition tracks
 * whether the Java-only fields apply and fires a change when that flips.
 */
package unnamed;

/**
 * The state of the controller script wizard: the language and the description of the new controller extension
 * (name, vendor, author, version, MIDI ports, and for Java the class, package and Maven names), each as an editable
 * value for the wizard's fields. Editing a field goes through its setter, which subclasses extend to derive the
 * other names.
 */
public abstract class AbstractControllerScriptWizard extends WidgetBase implements ControllerScriptWizardModel {
   /**
    * This is the upper bound for both port counts, shared by the setters' clamping and by
    * CountField.getMaximum, so the field's range matches what is stored.
    */
   private static final int MAX_MIDI_PORTS = 16;

   protected ScriptLanguage language = ScriptLanguage.JAVA;
   protected String name = "";
   protected String vendor = "";
   protected String author = "";
   protected String version = "";
   protected String className = "";
   protected String packageName = "";
   protected String mavenGroupId = "";
   protected String mavenArtifactId = "";
   protected int midiInputCount = 1;
   protected int midiOutputCount = 1;
   /**
    * Starts true, matching the default language JAVA; setLanguage does not touch it, and only
    * setUsesJava does.
    */
   private final UsesJavaCondition usesJava = new UsesJavaCondition();

   protected AbstractControllerScriptWizard() {
   }

   /** The widget type of the wizard: the descriptor of its class (the plain widget type when it has none). */
   public WidgetType getWidgetType() {
      // When the context access is not a WidgetType, including when it is null because instanceof
      // fails on null, this falls back to BASE_TYPE.
      return getContextAccess() instanceof final WidgetType type ? type : WidgetType.BASE_TYPE;
   }

   // ---- the model

   @Override
   public String getName() {
      return name;
   }

   @Override
   public String getVendor() {
      return vendor;
   }

   @Override
   public String getAuthor() {
      return author;
   }

   @Override
   public String getVersion() {
      return version;
   }

   @Override
   public int getMidiInputCount() {
      return midiInputCount;
   }

   @Override
   public int getMidiOutputCount() {
      return midiOutputCount;
   }

   @Override
   public String getClassName() {
      return className;
   }

   @Override
   public String getPackageName() {
      return packageName;
   }

   @Override
   public String getMavenGroupId() {
      return mavenGroupId;
   }

   @Override
   public String getMavenArtifactId() {
      return mavenArtifactId;
   }

   // ---- setters (what an edit of a field does)

   protected void setLanguage(final ScriptLanguage language) {
      this.language = language;
   }

   protected void setName(final String newValue) {
      // The text helper turns null into an empty string, so a null edit is stored as "".
      this.name = text(newValue);
   }

   protected void setVendor(final String newValue) {
      this.vendor = text(newValue);
   }

   protected void setAuthor(final String newValue) {
      this.author = text(newValue);
   }

   protected void setVersion(final String newValue) {
      this.version = text(newValue);
   }

   protected void setClassName(final String newValue) {
      this.className = text(newValue);
   }

   protected void setPackageName(final String newValue) {
      this.packageName = text(newValue);
   }

   protected void setMavenGroupId(final String newValue) {
      this.mavenGroupId = text(newValue);
   }

   protected void setMavenArtifactId(final String newValue) {
      this.mavenArtifactId = text(newValue);
   }

   protected void setMidiInputCount(final int count) {
      // Clamps the count into 0..16; for example, 20 becomes 16 and -3 becomes 0.
      this.midiInputCount = Math.max(0, Math.min(MAX_MIDI_PORTS, count));
   }

   protected void setMidiOutputCount(final int count) {
      this.midiOutputCount = Math.max(0, Math.min(MAX_MIDI_PORTS, count));
   }

   // ---- changes made by the wizard itself (derived names): the same path as an edit

   protected final void changeClassName(final String value) {
      // Calls the overridable setter instead of assigning the field, so any subclass logic on the
      // setter also runs for derived values; being final keeps that routing fixed.
      setClassName(value);
   }

   protected final void changePackageName(final String value) {
      setPackageName(value);
   }

   protected final void changeMavenGroupId(final String value) {
      setMavenGroupId(value);
   }

   protected final void changeMavenArtifactId(final String value) {
      setMavenArtifactId(value);
   }

   // ---- the Java-only fields

   /** Whether the Java-only fields apply (the language is Java). */
   protected final void setUsesJava(final boolean usesJava) {
      this.usesJava.set(usesJava);
   }

   /** True while the language is Java: the Java-only rows follow it. */
   protected final Condition javaSelectedCondition() {
      return usesJava;
   }

   // ---- the values that the fields edit

   protected final ParamSource languageValue() {
      // The cast throws ClassCastException for any value that is not a ScriptLanguage, while null
      // passes through and is stored.
      return new Field(() -> language, v -> setLanguage((ScriptLanguage) v));
   }

   protected final ParamSource nameValue() {
      // Applying text here and again in setName is harmless, since both steps only map null to ""
      // and otherwise call toString.
      return new Field(() -> name, v -> setName(text(v)));
   }

   protected final ParamSource vendorValue() {
      return new Field(() -> vendor, v -> setVendor(text(v)));
   }

   protected final ParamSource authorValue() {
      return new Field(() -> author, v -> setAuthor(text(v)));
   }

   protected final ParamSource versionValue() {
      return new Field(() -> version, v -> setVersion(text(v)));
   }

   protected final ParamSource classNameValue() {
      return new Field(() -> className, v -> setClassName(text(v)));
   }

   protected final ParamSource packageNameValue() {
      return new Field(() -> packageName, v -> setPackageName(text(v)));
   }

   protected final ParamSource mavenGroupIdValue() {
      return new Field(() -> mavenGroupId, v -> setMavenGroupId(text(v)));
   }

   protected final ParamSource mavenArtifactIdValue() {
      return new Field(() -> mavenArtifactId, v -> setMavenArtifactId(text(v)));
   }

   protected final ParamSource midiInputCountValue() {
      // Uses CountField so that the count is exposed as a number with a range, and every write
      // still passes through the clamping setter.
      return new CountField(() -> midiInputCount, this::setMidiInputCount);
   }

   protected final ParamSource midiOutputCountValue() {
      return new CountField(() -> midiOutputCount, this::setMidiOutputCount);
   }

   private static String text(final Object value) {
      return value != null ? value.toString() : "";
   }

   /**
    * Holds no value of its own, so each read reflects the wizard's current field.
    */
   private static class Field implements ParamSource {
      private final java.util.function.Supplier<Object> getter;
      private final java.util.function.Consumer<Object> setter;

      Field(final java.util.function.Supplier<Object> getter, final java.util.function.Consumer<Object> setter) {
         this.getter = getter;
         this.setter = setter;
      }

      @Override
      public Object getValue() {
         return getter.get();
      }

      @Override
      public void setValue(final Object value) {
         setter.accept(value);
      }
   }

   private static final class CountField implements NumberValue {
      private final java.util.function.IntSupplier getter;
      private final java.util.function.IntConsumer setter;

      CountField(final java.util.function.IntSupplier getter, final java.util.function.IntConsumer setter) {
         this.getter = getter;
         this.setter = setter;
      }

      @Override
      public Object getValue() {
         return getter.getAsInt();
      }

      @Override
      public void setValue(final Object value) {
         // Numbers are truncated by intValue; anything else is trimmed and parsed, so " 12 " gives
         // 12, while null (read as "") or non-numeric text throws NumberFormatException. The
         // setter then clamps the result, so 40 becomes 16.
         setNumber(value instanceof Number n ? n.intValue() : Integer.parseInt(text(value).trim()));
      }

      @Override
      public int getNumber() {
         return getter.getAsInt();
      }

      @Override
      public void setNumber(final int value) {
         setter.accept(value);
      }

      @Override
      public int getMinimum() {
         // This reports the same 0..MAX_MIDI_PORTS range that the setters clamp to.
         return 0;
      }

      @Override
      public int getMaximum() {
         return MAX_MIDI_PORTS;
      }
   }

   private static final class UsesJavaCondition extends ValueChangeSupport<Boolean> implements Condition {
      private boolean value = true;

      @Override
      public Boolean getValue() {
         return value;
      }

      void set(final boolean newValue) {
         // Repeated calls with the same flag fire nothing.
         if (newValue != value) {
            value = newValue;
            // The old value is always the opposite of the new one, because this line is reached
            // only when the flag flips.
            fireValueChanged(this, newValue, !newValue);
         }
      }
   }
}
