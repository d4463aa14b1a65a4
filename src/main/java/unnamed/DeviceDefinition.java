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

   // ---------------------------------------------------------------------------------------------------------------
   // The members the device uses in a document, and the values it applies to its elements

   /** Registers the members (class id, member id) that the device uses in the document. */
   protected void registerEntries(final com.drarovan.ramona.core.TypeTable table, final AtomDocument document) {
      assert Checks.check(table != null && document != null);
   }

   /**
    * Registers the members that all devices of this kind use; the flag asks for the hidden members as well. The base
    * definition uses none of its own.
    */
   protected void registerCommonEntries(final com.drarovan.ramona.core.TypeTable table, final AtomDocument document,
      final boolean hidden) {
   }

   /** How the device treats the selection of the kit's slots. */
   public SelectionBehavior selectBehavior(final DrumKit kit) {
      return DefaultBehavior.get();
   }

   /** Puts the element into the collection (a selection, a set of objects), unless it is in it already. */
   public void applyValue(final com.drarovan.ramona.core.MetadataHolder element, final DocumentObject newValue) {
      if (!newValue.contains(element)) {
         newValue.add(element);
      }
   }

   /** Takes the element out of the collection. */
   public void clearValue(final com.drarovan.ramona.core.MetadataHolder element, final DocumentObject newValue) {
      newValue.remove(element);
   }

   public void applyValue(final DeviceElement element, final DocumentObject newValue) {
      applyValue((com.drarovan.ramona.core.MetadataHolder) element, newValue);
   }

   public void clearValue(final DeviceElement element, final DocumentObject newValue) {
      clearValue((com.drarovan.ramona.core.MetadataHolder) element, newValue);
   }
}
