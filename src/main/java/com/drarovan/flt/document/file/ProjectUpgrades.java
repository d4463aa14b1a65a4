package com.drarovan.flt.document.file;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.drarovan.base.json.parser.JsonArray;
import com.drarovan.base.json.parser.JsonObject;
import com.drarovan.base.json.parser.JsonValue;
import com.drarovan.base.serial.ClassKey;
import com.drarovan.base.serial.FieldId;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.file.FormatUpgrader;

import unnamed.BoolPropertySerializer;
import unnamed.BooleanFlagSerializer;
import unnamed.LoopRegionUpgrader;
import unnamed.ModulationMappingSerializer;
import unnamed.ModuleIdFixMigration;
import unnamed.NoteSelectionSchema;
import unnamed.NoteTimelineUpgrader;
import unnamed.ParameterTimelinesSchema;
import unnamed.PropertyElement;
import unnamed.RoutingSummationMigration;
import unnamed.SamplePlayerAtomSerializer;
import unnamed.SlaveSettingsSerializer;
import unnamed.StringObjectReference;
import unnamed.TrackControlsMigration;

/**
 * The upgrade of project files written by older versions: a project file records the version of the newest upgrade
 * step it has been through ({@link #KEY_VERSION}; none in files older than that); opening it runs the steps
 * that are newer (see {@link FormatUpgrader#upgradeDocument}) on the tree of its properties before the document is
 * built from them.
 * <p>
 * The tree: the project's properties are the properties of the root element (class {@code project}, id 46); a JSON
 * object within them with a {@code class} name (and a {@code class_id}) is an element of that class, its other members
 * its properties and its {@code elements} (an array of objects) its child elements; arrays are lists. Property keys
 * are names, or {@code #id}.
 */
public final class ProjectUpgrades
{
   public static final String KEY_VERSION = "upgrade_version";
   static final ClassKey PROJECT_CLASS = new ClassKey(46, "project");
   private static final String KEY_CLASS = "class";
   private static final String KEY_CLASS_ID = "class_id";
   private static final String KEY_ELEMENTS = "elements";

   private ProjectUpgrades()
   {
   }

   /** The upgrade steps, in no particular order. */
   public static List<FormatUpgrader> getUpgraders()
   {
      return List.of(new NoteSelectionSchema(), new SlaveSettingsSerializer(), new NoteTimelineUpgrader(),
         new LoopRegionUpgrader(), new ParameterTimelinesSchema(), new ModuleIdFixMigration(),
         new BoolPropertySerializer(), new BooleanFlagSerializer(), new ModulationMappingSerializer(),
         new SamplePlayerAtomSerializer(), new RoutingSummationMigration(), new TrackControlsMigration());
   }

   /** The version that files written now record: that of the newest upgrade step. */
   public static long getCurrentVersion()
   {
      long result = 0;
      for(final FormatUpgrader upgrader : getUpgraders())
         result = Math.max(result, upgrader.getVersion());
      return result;
   }

   /**
    * The properties of the project file, upgraded from the version that the file records (the same object when there
    * is nothing to upgrade).
    */
   public static JsonObject upgrade(final JsonObject properties, final JsonObject file) throws IOException
   {
      final long version = file.has(KEY_VERSION) ? file.getLong(KEY_VERSION) : 0;
      if(properties == null || version >= getCurrentVersion())
         return properties;
      final PropertyElement root = new PropertyElement(PROJECT_CLASS);
      for(final Map.Entry<String, JsonValue> e : properties.entries())
         root.put(toKey(e.getKey()), toValue(e.getValue()));
      try
      {
         FormatUpgrader.upgradeDocument(root, version, getUpgraders());
      }
      catch(InvalidDocumentException e)
      {
         throw new IOException("Could not upgrade the project from version " + version + ": " + e.getMessage(), e);
      }
      return toJson(root);
   }

   // JSON <-> element tree

   /** The element that the JSON object stands for (see the class description). */
   public static PropertyElement toElement(final JsonObject object)
   {
      final String className = object.getOptionalString(KEY_CLASS);
      final int classId = object.has(KEY_CLASS_ID) ? object.getInt(KEY_CLASS_ID) : 0;
      final PropertyElement element = new PropertyElement(
         className != null || classId != 0 ? new ClassKey(classId, className) : null);
      for(final Map.Entry<String, JsonValue> e : object.entries())
      {
         final String key = e.getKey();
         if(key.equals(KEY_CLASS) || key.equals(KEY_CLASS_ID))
            continue;
         if(key.equals(KEY_ELEMENTS) && isElementList(e.getValue()))
         {
            for(final JsonValue child : e.getValue().asArray())
               element.addElement(toElement(child.asObject()));
            continue;
         }
         element.put(toKey(key), toValue(e.getValue()));
      }
      return element;
   }

   private static boolean isElementList(final JsonValue value)
   {
      if(!value.isArray())
         return false;
      for(final JsonValue item : value.asArray())
         if(!item.isObject())
            return false;
      return true;
   }

   private static FieldId toKey(final String key)
   {
      if(key.length() > 1 && key.charAt(0) == '#' && key.substring(1).chars().allMatch(Character::isDigit))
         return new FieldId(Integer.parseInt(key.substring(1)));
      return new FieldId(key);
   }

   private static Object toValue(final JsonValue value)
   {
      if(value.isObject())
         return toElement(value.asObject());
      if(value.isArray())
      {
         final List<Object> list = new ArrayList<>();
         for(final JsonValue item : value.asArray())
            list.add(toValue(item));
         return list;
      }
      return value.getValue();
   }

   /** The element as a JSON object (see the class description). */
   public static JsonObject toJson(final PropertyElement element)
   {
      final JsonObject json = new JsonObject();
      final ClassKey classKey = element.getClassKey();
      if(classKey != null && !classKey.equals(PROJECT_CLASS))
      {
         json.putOptional(KEY_CLASS, classKey.getName());
         if(classKey.getId() != 0)
            json.put(KEY_CLASS_ID, classKey.getId());
      }
      for(final Map.Entry<FieldId, Object> e : element.getProperties().entrySet())
      {
         final FieldId key = e.getKey();
         json.put(key.getName() != null ? key.getName() : "#" + key.getId(), toJsonValue(e.getValue()));
      }
      if(!element.getElements().isEmpty())
      {
         final JsonArray children = new JsonArray();
         for(final PropertyElement child : element.getElements())
            children.add(toJson(child));
         json.put(KEY_ELEMENTS, children);
      }
      return json;
   }

   private static Object toJsonValue(final Object value)
   {
      if(value instanceof PropertyElement element)
         return toJson(element);
      if(value instanceof List<?> list)
      {
         final JsonArray array = new JsonArray();
         for(final Object item : list)
            array.add(toJsonValue(item));
         return array;
      }
      if(value instanceof StringObjectReference reference)
         return reference.getObjectId();
      if(value instanceof UUID uuid)
         return uuid.toString();
      return value;
   }
}
