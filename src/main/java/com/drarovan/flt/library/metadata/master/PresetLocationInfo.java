/*
 * Describes PresetLocation to the model layer through one shared instance. It lists the four
 * properties with their ids, defaults and ranges, and it creates blank instances. Every read and
 * write goes to PresetLocation's valueOf and assign, which switch on the same ids. Of the write
 * paths here, only setMemberValue raises a change event, and only when the new value differs from
 * the old.
 */
package com.drarovan.flt.library.metadata.master;

import java.util.List;
import java.util.Objects;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import unnamed.ContextAccess;
import unnamed.EnumParameter;
import unnamed.LongParameterDescriptor;
import unnamed.PresetLocationKind;
import unnamed.StringDescriptor;
import unnamed.ValueContext;

/** The class descriptor of {@link PresetLocation}: its name, kind, description and size. */
public class PresetLocationInfo extends ContextAccess
{
   /**
    * These ids must match the cases in PresetLocation's assign and valueOf; any other id falls
    * through to the holder's stored values rather than to a field.
    */
   public static final int NAME_ID = 14330;
   public static final int KIND_ID = 14331;
   public static final int DESCRIPTION_ID = 14332;
   public static final int SIZE_ID = 14333;

   public static final PresetLocationInfo INSTANCE = new PresetLocationInfo();

   private static final int FLAGS = 264;

   private PresetLocationInfo()
   {
      super("preset_discovery_location", 4960);
   }

   @Override
   protected void addProperties(final List list)
   {
      addProperty(new StringDescriptor("name", NAME_ID, this, "", null, 0, Integer.MAX_VALUE, FLAGS), list);
      addProperty(new EnumParameter("kind", KIND_ID, this, PresetLocationKindType.INSTANCE, PresetLocationKind.FILE,
         FLAGS), list);
      addProperty(new StringDescriptor("description", DESCRIPTION_ID, this, "", null, 0, Integer.MAX_VALUE, FLAGS),
         list);
      // The lower bound 0 matches the size >= 0 that PresetLocation.create asserts, and 0 is also
      // the value a new instance is given.
      addProperty(new LongParameterDescriptor("size", SIZE_ID, this, 0L, FLAGS, 0, Long.MAX_VALUE), list);
   }

   @Override
   public Class getInstanceClass()
   {
      return PresetLocation.class;
   }

   @Override
   protected MetadataHolder createObject()
   {
      return new PresetLocation();
   }

   @Override
   public Object getMemberValue(final MetadataTarget target, final int memberId, final Class<?> type)
   {
      // The cast makes a target that is not a PresetLocation fail with ClassCastException; the
      // type argument is not used.
      return ((PresetLocation) target).valueOf(memberId);
   }

   @Override
   public void assignMemberValue(final MetadataTarget target, final int memberId, final Object value)
   {
      ((PresetLocation) target).assign(memberId, value);
   }

   @Override
   public void setMemberValue(final MetadataTarget target, final int memberId, final Class<?> type, final Object value)
   {
      final PresetLocation location = (PresetLocation) target;
      // The old value is read before assigning so both can be compared; Objects.equals also
      // handles a null old or new value, and an equal value fires nothing.
      final Object old = location.valueOf(memberId);
      location.assign(memberId, value);
      if (!Objects.equals(old, value))
         location.fireMemberChanged(memberId, new ValueContext(target, getMember(memberId), old, value));
   }
}
