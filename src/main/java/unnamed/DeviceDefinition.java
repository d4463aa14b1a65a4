package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A device defined in code: a title and its fields (an input, parameters, an output), built by
 * {@link #buildParameters()} when the definition is set up.
 */
public abstract class DeviceDefinition {
   private final List<DeviceFields.Field> fields = new ArrayList<>();
   private DeviceFields.Field outputField;
   private String title;

   protected DeviceDefinition() {
   }

   /** Starts the definition: no fields yet. */
   protected final void initDefinition() {
      fields.clear();
      outputField = null;
   }

   /** Builds the fields. */
   protected final void initDefaults() {
      buildParameters();
   }

   /** Sets up the device after its fields are built; subclasses set their title. */
   public void initDevice() {
      title = getClass().getSimpleName();
   }

   protected abstract void buildParameters();

   protected final void addField(final DeviceFields.Field field) {
      fields.add(field);
   }

   protected final void setOutputField(final DeviceFields.Field field) {
      outputField = field;
   }

   public List<DeviceFields.Field> getFields() {
      return Collections.unmodifiableList(fields);
   }

   public DeviceFields.Field getOutputField() {
      return outputField;
   }

   public String getTitle() {
      return title;
   }

   protected final void setTitle(final String title) {
      this.title = title;
   }

   /** A definition is valid with a title, an output and fields of distinct names. */
   public boolean isValid() {
      if (title == null || outputField == null) {
         return false;
      }
      final Set<String> names = new HashSet<>();
      for (final DeviceFields.Field field : fields) {
         if (!names.add(field.getName())) {
            return false;
         }
      }
      return true;
   }
}
