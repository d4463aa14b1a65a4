/*
 * Maps the nine member ids of observable settings to the getters, setters and fields of
 * AbstractObservableSettings, and hands every other id to WidgetDescriptor. Each kind of value has
 * three paths: get reads through the getter, set records the change and then calls the setter, and
 * assign writes the field directly. The nine option descriptors are built lazily into static
 * fields, all owned by the shared INSTANCE, and collectOptions lists them after the inherited
 * options.
 */
package unnamed;

import java.util.List;

import com.drarovan.ramona.core.Engine;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * The class descriptor of observable widget settings ({@link ObservableSettingsObject}): the flags active, selected,
 * locked, expanded, armed and enabled, the fill and stroke colors and the label, read and written by member id. A value
 * set through a member is registered with the change recorder of the object's engine (for undo) before the object
 * takes it; the object tells its own listeners.
 */
public class ObservableSettingsDescriptor extends WidgetDescriptor
{
   /**
    * The singleton built by the private constructor. Every option below names it as owner, even
    * when the option is reached through a subclass descriptor.
    */
   public static final ObservableSettingsDescriptor INSTANCE = new ObservableSettingsDescriptor();

   /**
    * Member ids follow the class id 0x6380 in option order: active is 0x6381 and enabled, the
    * ninth, is 0x6389. They must differ from inherited member ids, since each switch below
    * captures these ids and passes only the others to super.
    */
   private static final int ACTIVE_ID = 0x6381;
   private static final int SELECTED_ID = 0x6382;
   private static final int LOCKED_ID = 0x6383;
   private static final int FILL_COLOR_ID = 0x6384;
   private static final int STROKE_COLOR_ID = 0x6385;
   private static final int LABEL_ID = 0x6386;
   private static final int EXPANDED_ID = 0x6387;
   private static final int ARMED_ID = 0x6388;
   private static final int ENABLED_ID = 0x6389;

   /**
    * Lets subclass descriptors reuse these members under their own class name and id.
    */
   protected ObservableSettingsDescriptor(final String name, final int id)
   {
      super(name, id);
   }

   /**
    * Used only to build INSTANCE, with the class name observable_settings and id 0x6380.
    */
   private ObservableSettingsDescriptor()
   {
      this("observable_settings", 0x6380);
   }

   @Override
   public Class getInstanceClass()
   {
      return ObservableSettingsObject.class;
   }

   @Override
   protected void collectOptions(final List list)
   {
      // Inherited options are added first, so these nine come after them, in the order of their
      // ids.
      super.collectOptions(list);
      addOption(getActiveProperty(), list);
      addOption(getSelectedProperty(), list);
      addOption(getLockedProperty(), list);
      addOption(getFillColorProperty(), list);
      addOption(getStrokeColorProperty(), list);
      addOption(getLabelProperty(), list);
      addOption(getExpandedProperty(), list);
      addOption(getArmedProperty(), list);
      addOption(getEnabledProperty(), list);
   }

   /**
    * Created on first call and then reused; this option defaults to false. The getters below
    * follow the same pattern with their own defaults: transparent for both colors and the empty
    * string for the label.
    */
   public BooleanOption getActiveProperty()
   {
      if (activeProperty == null)
      {
         activeProperty = new BooleanOption("active", ACTIVE_ID, INSTANCE, false, 0);
      }
      return activeProperty;
   }

   public BooleanOption getSelectedProperty()
   {
      if (selectedProperty == null)
      {
         selectedProperty = new BooleanOption("selected", SELECTED_ID, INSTANCE, false, 0);
      }
      return selectedProperty;
   }

   public BooleanOption getLockedProperty()
   {
      if (lockedProperty == null)
      {
         lockedProperty = new BooleanOption("locked", LOCKED_ID, INSTANCE, false, 0);
      }
      return lockedProperty;
   }

   public ColorDescriptor getFillColorProperty()
   {
      if (fillColorProperty == null)
      {
         fillColorProperty = new ColorDescriptor("fill_color", FILL_COLOR_ID, INSTANCE, PaintColor.TRANSPARENT, 0);
      }
      return fillColorProperty;
   }

   public ColorDescriptor getStrokeColorProperty()
   {
      if (strokeColorProperty == null)
      {
         strokeColorProperty = new ColorDescriptor("stroke_color", STROKE_COLOR_ID, INSTANCE, PaintColor.TRANSPARENT, 0);
      }
      return strokeColorProperty;
   }

   public StringDescriptor getLabelProperty()
   {
      if (labelProperty == null)
      {
         labelProperty = new StringDescriptor("label", LABEL_ID, INSTANCE, "", 0);
      }
      return labelProperty;
   }

   public BooleanOption getExpandedProperty()
   {
      if (expandedProperty == null)
      {
         expandedProperty = new BooleanOption("expanded", EXPANDED_ID, INSTANCE, false, 0);
      }
      return expandedProperty;
   }

   public BooleanOption getArmedProperty()
   {
      if (armedProperty == null)
      {
         armedProperty = new BooleanOption("armed", ARMED_ID, INSTANCE, false, 0);
      }
      return armedProperty;
   }

   public BooleanOption getEnabledProperty()
   {
      if (enabledProperty == null)
      {
         enabledProperty = new BooleanOption("enabled", ENABLED_ID, INSTANCE, false, 0);
      }
      return enabledProperty;
   }

   @Override
   public boolean getBoolean(final MetadataTarget target, final int id)
   {
      // The cast is unchecked, so a target that is not an AbstractObservableSettings throws
      // ClassCastException. Ids other than the six flags are answered by WidgetDescriptor.
      final AbstractObservableSettings s = (AbstractObservableSettings) target;
      return switch (id)
      {
         case ACTIVE_ID -> s.isActive();
         case SELECTED_ID -> s.isSelected();
         case LOCKED_ID -> s.isLocked();
         case EXPANDED_ID -> s.isExpanded();
         case ARMED_ID -> s.isArmed();
         case ENABLED_ID -> s.isEnabled();
         default -> super.getBoolean(target, id);
      };
   }

   @Override
   public void setBoolean(final MetadataTarget target, final int id, final boolean value)
   {
      final AbstractObservableSettings s = (AbstractObservableSettings) target;
      // When the object has no engine, record does nothing but the setter still runs. For example,
      // setBoolean(target, ACTIVE_ID, true) on such an object only calls setActive(true).
      record(s, id, value);
      switch (id)
      {
         case ACTIVE_ID -> s.setActive(value);
         case SELECTED_ID -> s.setSelected(value);
         case LOCKED_ID -> s.setLocked(value);
         case EXPANDED_ID -> s.setExpanded(value);
         case ARMED_ID -> s.setArmed(value);
         case ENABLED_ID -> s.setEnabled(value);
         default -> super.setBoolean(target, id, value);
      }
   }

   @Override
   protected void assignBoolean(final MetadataTarget target, final int id, final boolean value)
   {
      // Writes the fields directly, without the setters and without recording. The set methods go
      // through the setters; the assign methods do not.
      final AbstractObservableSettings s = (AbstractObservableSettings) target;
      switch (id)
      {
         case ACTIVE_ID -> s.active = value;
         case SELECTED_ID -> s.selected = value;
         case LOCKED_ID -> s.locked = value;
         case EXPANDED_ID -> s.expanded = value;
         case ARMED_ID -> s.armed = value;
         case ENABLED_ID -> s.enabled = value;
         default -> super.assignBoolean(target, id, value);
      }
   }

   @Override
   public String getString(final MetadataTarget target, final int id)
   {
      // The label is the only string member here; every other id is answered by WidgetDescriptor.
      return id == LABEL_ID ? ((AbstractObservableSettings) target).getLabel() : super.getString(target, id);
   }

   @Override
   public void setString(final MetadataTarget target, final int id, final String value)
   {
      if (id == LABEL_ID)
      {
         record((AbstractObservableSettings) target, id, value);
         ((AbstractObservableSettings) target).setLabel(value);
      }
      else
      {
         super.setString(target, id, value);
      }
   }

   @Override
   protected void assignString(final MetadataTarget target, final int id, final String value)
   {
      // Stores the label field without setLabel and without recording.
      if (id == LABEL_ID)
      {
         ((AbstractObservableSettings) target).label = value;
      }
      else
      {
         super.assignString(target, id, value);
      }
   }

   @Override
   public Object getMemberValue(final MetadataTarget target, final int memberId, final Class<?> type)
   {
      // The type argument is not used for the two colors; it is passed on only to super for other
      // ids.
      final AbstractObservableSettings s = (AbstractObservableSettings) target;
      return switch (memberId)
      {
         case FILL_COLOR_ID -> s.getFillColor();
         case STROKE_COLOR_ID -> s.getStrokeColor();
         default -> super.getMemberValue(target, memberId, type);
      };
   }

   @Override
   public void setMemberValue(final MetadataTarget target, final int memberId, final Class<?> type, final Object value)
   {
      final AbstractObservableSettings s = (AbstractObservableSettings) target;
      switch (memberId)
      {
         // For both color ids, the value must be a PaintColor, because the setters are reached
         // through a cast.
         case FILL_COLOR_ID ->
         {
            record(s, memberId, value);
            s.setFillColor((PaintColor) value);
         }
         case STROKE_COLOR_ID ->
         {
            record(s, memberId, value);
            s.setStrokeColor((PaintColor) value);
         }
         default -> super.setMemberValue(target, memberId, type, value);
      }
   }

   @Override
   public void assignMemberValue(final MetadataTarget target, final int memberId, final Object value)
   {
      final AbstractObservableSettings s = (AbstractObservableSettings) target;
      switch (memberId)
      {
         // Direct field writes for the colors, as assignBoolean does for the flags.
         case FILL_COLOR_ID -> s.fillColor = (PaintColor) value;
         case STROKE_COLOR_ID -> s.strokeColor = (PaintColor) value;
         default -> super.assignMemberValue(target, memberId, value);
      }
   }

   /** Registers the new value of the member with the change recorder of the object's engine (for undo). */
   private void record(final MetadataHolder object, final int id, final Object value)
   {
      // Recording needs both an engine and a member descriptor for the id. If either is null, the
      // call does nothing, and the caller still goes on to its setter.
      final Engine engine = object.getEngine();
      final MemberDescriptor member = getMember(id);
      if (engine != null && member != null)
      {
         engine.recordChange(object, member, value);
      }
   }

   /**
    * Cached option descriptors. Because they are static, they are shared by this descriptor and
    * any subclass descriptor. Each stays null until its getter runs once.
    */
   private static BooleanOption activeProperty;
   private static BooleanOption selectedProperty;
   private static BooleanOption lockedProperty;
   private static ColorDescriptor fillColorProperty;
   private static ColorDescriptor strokeColorProperty;
   private static StringDescriptor labelProperty;
   private static BooleanOption expandedProperty;
   private static BooleanOption armedProperty;
   private static BooleanOption enabledProperty;
}
