package com.drarovan.flt.widget.core.timeline;

import com.drarovan.ramona.core.MetadataTarget;

import unnamed.BooleanOption;
import unnamed.DialogType;
import unnamed.DoubleDescriptor;

/**
 * The class descriptor of the values of timeline widgets ({@link OwnerTarget}): a zoom value with its scale factor
 * and an anchor (a time the zoom keeps in place while the anchor is active). The members are the widget's own fields,
 * read and written through its accessors (which notify its listeners).
 */
public class ValueType extends DialogType
{
   public static final ValueType INSTANCE = new ValueType("timeline_value", 2553);

   private static final int SCALE_FACTOR = 1;
   private static final int ANCHOR_ACTIVE = 2;
   private static final int ANCHOR_TIME = 3;

   private DoubleDescriptor scaleField;
   private BooleanOption anchorActiveField;
   private DoubleDescriptor anchorTimeField;

   protected ValueType(final String name, final int id)
   {
      super(name, id);
   }

   @Override
   public void initSuperClass()
   {
      initSuperType();
   }

   @Override
   public Class getInstanceClass()
   {
      return OwnerTarget.class;
   }

   @Override
   public String getPackagePath()
   {
      return "core/timeline";
   }

   @Override
   protected void populate(final java.util.List options)
   {
      super.populate(options);
      addMember(getScaleField(), options);
      addMember(getAnchorActiveField(), options);
      addMember(getAnchorTimeField(), options);
   }

   public DoubleDescriptor getScaleField()
   {
      if (scaleField == null)
         scaleField = new DoubleDescriptor("scale_factor", memberId(SCALE_FACTOR), this, 1.0, 0, null, null);
      return scaleField;
   }

   public BooleanOption getAnchorActiveField()
   {
      if (anchorActiveField == null)
         anchorActiveField = new BooleanOption("is_anchor_active", memberId(ANCHOR_ACTIVE), this, false, 0);
      return anchorActiveField;
   }

   public DoubleDescriptor getAnchorTimeField()
   {
      if (anchorTimeField == null)
         anchorTimeField = new DoubleDescriptor("anchor_time", memberId(ANCHOR_TIME), this, 0.0, 0, null, null);
      return anchorTimeField;
   }

   /** The id of a member of this class: the class id followed by the member's number. */
   private int memberId(final int number)
   {
      return getId() * 100 + number;
   }

   // ---- the members by id (the typed accessors of the class descriptors)

   public double getDouble(final MetadataTarget target, final int id)
   {
      final AbstractTimelineValue value = (AbstractTimelineValue) target;
      if (id == memberId(SCALE_FACTOR))
         return value.getScale();
      if (id == memberId(ANCHOR_TIME))
         return value.getAnchorTime();
      final Object stored = readStored(target, id);
      return stored instanceof final Number number ? number.doubleValue() : 0.0;
   }

   public void setDouble(final MetadataTarget target, final int id, final double newValue)
   {
      final AbstractTimelineValue value = (AbstractTimelineValue) target;
      if (id == memberId(SCALE_FACTOR))
         value.updateScale(newValue);
      else if (id == memberId(ANCHOR_TIME))
         value.updateAnchorTime(newValue);
      else
         writeStored(target, id, newValue, true);
   }

   public boolean getBoolean(final MetadataTarget target, final int id)
   {
      if (id == memberId(ANCHOR_ACTIVE))
         return ((AbstractTimelineValue) target).isAnchorActive();
      return readStored(target, id) instanceof final Boolean flag && flag;
   }

   public void setBoolean(final MetadataTarget target, final int id, final boolean newValue)
   {
      if (id == memberId(ANCHOR_ACTIVE))
         ((AbstractTimelineValue) target).updateAnchorActive(newValue);
      else
         writeStored(target, id, newValue, true);
   }
}
