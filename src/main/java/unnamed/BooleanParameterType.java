/*
 * Routes the member reads, writes and listeners of browser entries to the entry objects
 * themselves, keyed by member id. The path and name ids go to a BrowserEntry, and the value id
 * goes to an AbstractBooleanParameter. Any other id or target falls through to the inherited type.
 * The value and path descriptors are built lazily by their getters and registered in
 * collectOptions. Only INSTANCE creates AudioFileClip objects. Public setters notify holders,
 * while the assign methods only write the entry.
 */
package unnamed;

import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * The class descriptor of the browser entries with an on/off value ({@link AbstractBooleanParameter}), the value
 * being kept in the entry's field. {@link #INSTANCE} describes the audio file entries ({@link AudioFileClip}).
 */
public class BooleanParameterType extends ItemType implements EntryType {

   /**
    * Only this exact instance makes AudioFileClip objects; any other instance, such as one built
    * by a subclass, uses the inherited class and factory.
    */
   public static final BooleanParameterType INSTANCE = new BooleanParameterType("audio_file_entry", 6205);

   /**
    * These ids are the keys that the overrides below compare against to decide whether a call is
    * handled by the entry or passed up.
    */
   private static final int VALUE_ID = 10145;
   private static final int PATH_ID = 10146;

   protected BooleanParameterType(final String name, final int id) {
      super(name, id);
   }

   @Override
   public Class getInstanceClass() {
      return this == INSTANCE ? AudioFileClip.class : super.getInstanceClass();
   }

   @Override
   protected MetadataHolder createObject() {
      return this == INSTANCE ? new AudioFileClip() : super.createObject();
   }

   @Override
   protected void collectOptions(final List list) {
      super.collectOptions(list);
      // The value descriptor is added after the inherited options and before the path descriptor;
      // each getter creates its descriptor on first use.
      addOption(getValueProperty(), list);
      addOption(getPathProperty(), list);
   }

   /** The path of an entry's file. */
   public StringDescriptor getPathProperty() {
      if (pathProperty == null) {
         pathProperty = new StringDescriptor("path", PATH_ID, this, "", 0);
      }
      return pathProperty;
   }

   @Override
   public String getString(final MetadataTarget target, final int id) {
      // Only the path and name of a BrowserEntry are read from the entry; for example, a path read
      // returns entry.getPath(), while other ids use the inherited lookup.
      if (target instanceof BrowserEntry entry && (id == PATH_ID || id == getNameKey().getId())) {
         return id == PATH_ID ? entry.getPath() : entry.getName();
      }
      return super.getString(target, id);
   }

   @Override
   public void setString(final MetadataTarget target, final int id, final String value) {
      if (target instanceof BrowserEntry && (id == PATH_ID || id == getNameKey().getId())) {
         // The old value is read before assigning so that the event can carry both values; an
         // unchanged string sends no event.
         final String old = getString(target, id);
         assignString(target, id, value);
         if (!old.equals(value)) {
            holder(target).fireMemberChanged(id, new ValueContext(target, getMember(id), old, value));
         }
      } else {
         super.setString(target, id, value);
      }
   }

   @Override
   protected void assignString(final MetadataTarget target, final int id, final String value) {
      // Each branch reinitializes the entry with its current parent and keeps the other field, so
      // writing the path preserves the name and writing the name preserves the path.
      if (target instanceof BrowserEntry entry && id == PATH_ID) {
         entry.initEntry(entry.getParentNode(), entry.getName(), value);
      } else if (target instanceof BrowserEntry entry && id == getNameKey().getId()) {
         entry.initEntry(entry.getParentNode(), value, entry.getPath());
      } else {
         super.assignString(target, id, value);
      }
   }

   /** The on/off value of an entry (for an audio file entry: whether it is enabled). */
   public BooleanOption getValueProperty() {
      if (valueProperty == null) {
         valueProperty = new BooleanOption("enabled", VALUE_ID, this, false, 0);
      }
      return valueProperty;
   }

   @Override
   public boolean getBoolean(final MetadataTarget target, final int id) {
      // The id is tested before the target type, and only the value member of an
      // AbstractBooleanParameter is read from the entry itself.
      return id == VALUE_ID && target instanceof AbstractBooleanParameter entry
         ? entry.getValue() : super.getBoolean(target, id);
   }

   @Override
   public void setBoolean(final MetadataTarget target, final int id, final boolean value) {
      // A public set goes through the entry's setValue, while assignBoolean below goes through
      // initValue instead.
      if (id == VALUE_ID && target instanceof AbstractBooleanParameter entry) {
         entry.setValue(value);
      } else {
         super.setBoolean(target, id, value);
      }
   }

   @Override
   protected void assignBoolean(final MetadataTarget target, final int id, final boolean value) {
      if (id == VALUE_ID && target instanceof AbstractBooleanParameter entry) {
         entry.initValue(value);
      } else {
         super.assignBoolean(target, id, value);
      }
   }

   @Override
   public void addBooleanListener(final MetadataTarget target, final int id, final ValueListener3 listener) {
      // Listeners of the value member are held by the entry, so add and remove must take matching
      // branches for the same target and id.
      if (id == VALUE_ID && target instanceof AbstractBooleanParameter entry) {
         entry.addListener(listener);
      } else {
         super.addBooleanListener(target, id, listener);
      }
   }

   @Override
   public void removeBooleanListener(final MetadataTarget target, final int id, final ValueListener3 listener) {
      if (id == VALUE_ID && target instanceof AbstractBooleanParameter entry) {
         entry.removeListener(listener);
      } else {
         super.removeBooleanListener(target, id, listener);
      }
   }

   /**
    * Both stay null until their getter is first called.
    */
   private BooleanOption valueProperty;
   private StringDescriptor pathProperty;
}
