/*
 * Holds the property keys and class keys that upgraders and converters use to read and build
 * serialized document elements. It also offers one helper that appends a modulator element to a
 * track controls state. Every constant is a static instance built once when the interface loads,
 * so all callers use the same key objects. The helper walks from state to info to the modulators
 * element and adds the new modulator there as a child element.
 */
package unnamed;

import com.drarovan.base.serial.ClassKey;
import com.drarovan.base.serial.PropertyKey;

/**
 * The keys of the document elements that the upgraders and converters build and read: property keys by name, and the
 * class keys of the elements they create.
 */
public interface PropertyKeys {

   /**
    * Each property key is built from its name alone. This block is sorted by constant name, with
    * the class keys placed among the property keys.
    */
   public static final PropertyKey CATEGORY = new PropertyKey("category");
   public static final PropertyKey CLOSE = new PropertyKey("close");
   public static final PropertyKey CONTENTS = new PropertyKey("contents");
   /**
    * Every class key here is built with 0 and a name. "contents" names both this class and the
    * CONTENTS property.
    */
   public static final ClassKey CONTENTS_TYPE = new ClassKey(0, "contents");
   public static final PropertyKey DESCRIPTION = new PropertyKey("description");
   public static final PropertyKey ENABLED = new PropertyKey("enabled");
   public static final ClassKey GROUP_CLASS = new ClassKey(0, "group");
   public static final PropertyKey GROUP_ENABLED = new PropertyKey("group_enabled");
   public static final PropertyKey GROUP_PARAMETER = new PropertyKey("group_parameter");
   public static final PropertyKey ID = new PropertyKey("id");
   public static final PropertyKey INFO = new PropertyKey("info");
   public static final PropertyKey LINKED_ITEMS = new PropertyKey("linked_items");
   public static final PropertyKey MAX = new PropertyKey("max");
   public static final PropertyKey MIN = new PropertyKey("min");
   public static final ClassKey MODULATION_SLOT = new ClassKey(0, "modulation_slot");
   public static final PropertyKey MODULATORS = new PropertyKey("modulators");
   public static final ClassKey MODULATORS_TYPE = new ClassKey(0, "modulators");
   public static final PropertyKey MODULATOR_SOURCE = new PropertyKey("modulator_source");
   public static final PropertyKey NAME = new PropertyKey("name");
   public static final PropertyKey OFFSET = new PropertyKey("offset");
   public static final PropertyKey OPERATION = new PropertyKey("operation");
   public static final ClassKey PLUGIN_INFO_TYPE = new ClassKey(0, "plugin_info");
   public static final PropertyKey RANGE = new PropertyKey("range");
   public static final PropertyKey RANGE_AUTO = new PropertyKey("range_auto");
   public static final ClassKey RANGE_CLASS = new ClassKey(0, "range");
   public static final PropertyKey RANGE_HIGH_MODE = new PropertyKey("range_high_mode");
   public static final PropertyKey RANGE_LOW_MODE = new PropertyKey("range_low_mode");
   public static final PropertyKey RANGE_OFFSET_MODE = new PropertyKey("range_offset_mode");
   public static final PropertyKey RANGE_SUBRANGE = new PropertyKey("range_subrange");
   public static final PropertyKey SINK = new PropertyKey("sink");
   public static final PropertyKey SOURCE = new PropertyKey("source");
   public static final PropertyKey SOURCE_ITEMS = new PropertyKey("source_items");
   public static final PropertyKey SOURCE_PATH = new PropertyKey("source_path");
   public static final PropertyKey STATE = new PropertyKey("state");
   public static final ClassKey STATE_TYPE = new ClassKey(0, "state");
   public static final PropertyKey TARGET = new PropertyKey("target");
   public static final PropertyKey TARGET_ID = new PropertyKey("target_id");
   public static final PropertyKey TARGET_ITEMS = new PropertyKey("target_items");
   public static final PropertyKey TRACK_BANK = new PropertyKey("track_bank");
   public static final PropertyKey VALUE = new PropertyKey("value");
   public static final PropertyKey VENDOR = new PropertyKey("vendor");
   public static final PropertyKey VERSION = new PropertyKey("version");

   /**
    * This second block is also sorted by constant name. newModulatorParam uses MODULATOR_TYPE from
    * it as the class of the elements it builds.
    */
   public static final PropertyKey CHAIN = new PropertyKey("chain");
   public static final PropertyKey ENTRIES = new PropertyKey("entries");
   public static final PropertyKey INDEX = new PropertyKey("index");
   public static final PropertyKey KEY = new PropertyKey("key");
   public static final PropertyKey MODE = new PropertyKey("mode");
   public static final ClassKey MODULATOR_TYPE = new ClassKey(0, "modulator");
   public static final PropertyKey POINTS = new PropertyKey("points");
   public static final PropertyKey ROUTING = new PropertyKey("routing");
   public static final ClassKey ROUTING_TYPE = new ClassKey(0, "routing");
   public static final PropertyKey SLOT = new PropertyKey("slot");
   public static final PropertyKey TRACK = new PropertyKey("track");
   public static final PropertyKey TRACKS = new PropertyKey("tracks");

   /**
    * Creates a modulator in the modulator list of the track controls' state (which is created when missing): its id
    * and name, the value it starts at, whether its modulation is on, and the parameter it was made for.
    */
   static ModulatorParam newModulatorParam(final TrackControlsState container, final PropertyElement parameter,
                                           final double value, final boolean modulationOn, final String name)
         throws com.drarovan.base.serial.file.BadObjectReferenceException,
         com.drarovan.base.serial.file.IncorrectPropertyElementTypeException,
         com.drarovan.base.serial.file.MissingPropertyElementException {
      // Gives the container's state element, which is made when the container has none yet.
      final PropertyElement state = container.getOrCreateState();
      // Neither lookup is guarded, so any declared serial exception they raise reaches the caller
      // before the new modulator is built or added.
      final PropertyElement info = com.drarovan.base.serial.file.PropertyAccess.getElement(state, INFO, false);
      final PropertyElement modulators = com.drarovan.base.serial.file.PropertyAccess.getElement(info, MODULATORS, false);
      final PropertyElement element = new PropertyElement(MODULATOR_TYPE);
      // Taken before the new element is added, the id counts only the modulators already present:
      // with two there, the new one gets "MOD2".
      final String id = "MOD" + modulators.getElements().size();
      element.setString(ID, id);
      element.setString(NAME, name);
      element.setDouble(VALUE, value);
      element.setBoolean(ENABLED, modulationOn);
      // A null parameter leaves the modulator with no TARGET property. Otherwise a deep copy is
      // stored, so later edits to the parameter and to the target stay apart.
      if (parameter != null) {
         element.setElement(TARGET, parameter.copy());
      }
      // The modulator joins the ordered child elements of the modulators element, not a keyed
      // property, and that list's size is where its id comes from.
      modulators.addElement(element);
      // Receives the same element object that was just added to the state, together with its id.
      return new ModulatorParam(element, id);
   }
}
