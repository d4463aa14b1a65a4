/*
 * Describes the schema of preset file-type entities as a singleton. It registers three string
 * properties, name, description and extension, after the registry's default schema properties, and
 * routes field ids 14339, 14340 and 14341 to the matching PresetFileType fields. Property objects
 * are built lazily on first request and cached in static fields. Untyped reads and writes cast the
 * target to PresetFileType and switch on the field id, handing any other id to the superclass. New
 * entities come from createInstance, and copying is reported as unsupported.
 */
package com.drarovan.flt.library.metadata.master;

import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import unnamed.ContextAccess;
import unnamed.StringProperty;

public class PresetFileTypeInfo extends ContextAccess
{
   public static final PresetFileTypeInfo INSTANCE = new PresetFileTypeInfo();
   /**
    * Null until the matching getter first runs; that call builds the property and later calls
    * return the same object.
    */
   private static StringProperty nameProperty = null;
   private static StringProperty descriptionProperty = null;
   private static StringProperty extensionProperty = null;
   
   private PresetFileTypeInfo()
   {
      super("preset_discovery_file_type_info", 4961);
   }
   
   @Override
   public void initProperties()
   {
      // Default schema properties are gathered first; the override below then appends this type's
      // three.
      addProperties(getRegistry().getDefaultSchema().getProperties());
   }
   
   @Override
   protected void addProperties(List properties)
   {
      // Calling super first keeps inherited properties ahead of name, description and extension in
      // the list.
      super.addProperties(properties);
      addProperty(getNameProperty(), properties);
      addProperty(getDescriptionProperty(), properties);
      addProperty(getExtensionProperty(), properties);
   }
   
   @Override
   public void reset()
   {
      super.reset();
   }
   
   @Override
   public Class getEntityClass()
   {
      // Tells the framework which entity class this schema describes; createEntity builds that
      // same class.
      return PresetFileType.class;
   }
   
   protected PresetFileType createEntity()
   {
      return new PresetFileType();
   }
   
   @Override
   public boolean supportsCopy()
   {
      // Entities of this schema report that they cannot be copied.
      return false;
   }
   
   public StringProperty getNameProperty()
   {
      if (nameProperty == null)
      {
         // The id here must match the case in setField and getField; changing one without the
         // others breaks routing for this property.
         nameProperty = new StringProperty("name", 14339, INSTANCE, null, null, 0, Integer.MAX_VALUE, 264);
      }
      assert AssertHelper.isTrue(nameProperty != null);
      return nameProperty;
   }
   
   public StringProperty getDescriptionProperty()
   {
      if (descriptionProperty == null)
      {
         descriptionProperty = new StringProperty("description", 14340, INSTANCE, null, null, 0, Integer.MAX_VALUE, 264);
      }
      assert AssertHelper.isTrue(descriptionProperty != null);
      return descriptionProperty;
   }
   
   public StringProperty getExtensionProperty()
   {
      if (extensionProperty == null)
      {
         extensionProperty = new StringProperty("extension", 14341, INSTANCE, null, null, 0, Integer.MAX_VALUE, 264);
      }
      assert AssertHelper.isTrue(extensionProperty != null);
      return extensionProperty;
   }
   
   protected void setField(PresetFileType entity, int fieldId, String value)
   {
      assert AssertHelper.isTrue(entity != null);
      // An id of 0 is rejected only with assertions enabled; without them it falls through to the
      // superclass.
      assert AssertHelper.isTrue(fieldId != 0);
      switch (fieldId)
      {
         case 14339:
            // Writes go straight to the entity's fields, while getField reads through its getters.
            entity.name = value;
            break;
         case 14340:
            entity.description = value;
            break;
         case 14341:
            entity.extension = value;
            break;
         default:
            // Any id other than the three above, for example one from the default schema, is
            // handled by the superclass.
            super.setField(entity, fieldId, value);
            break;
      }
   }
   
   public String getField(PresetFileType entity, int fieldId)
   {
      assert AssertHelper.isTrue(entity != null);
      assert AssertHelper.isTrue(fieldId != 0);
      switch (fieldId)
      {
         case 14339:
            return entity.getName();
         case 14340:
            return entity.getDescription();
         case 14341:
            return entity.getExtension();
         default:
            // Unknown ids defer to the superclass lookup, mirroring setField.
            return super.getFieldValue(entity, fieldId);
      }
   }
   
   // Untyped entry points forward to the typed accessors above.
   @Override
   protected void setField(MetadataTarget target, int fieldId, String value)
   {
      // A target that is not a PresetFileType throws ClassCastException before any assertion runs.
      setField((PresetFileType)target, fieldId, value);
   }
   
   @Override
   public String getFieldValue(MetadataTarget target, int fieldId)
   {
      return getField((PresetFileType)target, fieldId);
   }
   
   @Override
   protected MetadataHolder createInstance()
   {
      // Each call returns a new PresetFileType.
      return createEntity();
   }
}
