/*
 * Describes the fields of hardware control objects for a generic parameter-mapping framework: a
 * parameter reference plus minimum and maximum normalized doubles. One shared instance exists, and
 * its three field descriptors are created lazily on first access. Generic getters, setters,
 * listener hooks and metadata access arrive through the MetadataTarget overrides at the end, which
 * cast to HardwareControl and pass to typed switch methods. Those methods handle their own field
 * ids and send every other id to the parent implementation.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Checks;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import java.util.List;

public class HardwareControlMapping extends ParameterMapping {
   /**
    * Set in the static block; the accessors hand this instance to each descriptor they build.
    */
   final static public HardwareControlMapping INSTANCE;
   static private FileItemParameter parameter;
   static private DoubleDescriptor minNormalizedValue;
   static private DoubleDescriptor maxNormalizedValue;
   /**
    * Private, so the shared INSTANCE is the only object of this exact class created here;
    * subclasses use the protected constructor.
    */
   private HardwareControlMapping() {
      super("hardware_control_parameter_mapping",3556);
   }

   protected HardwareControlMapping(String uid,int mappingId) {
      super(uid,mappingId);
   }

   @Override
   public void initialize() {
      // Fields from the base parameter mapping are inherited before this type adds its own.
      inheritFrom(ParameterMapping.INSTANCE);
   }

   @Override
   protected void addFields(List fieldMap) {
      super.addFields(fieldMap);
      // The three fields are appended after the parent's fields, in this order.
      addField(parameter(),fieldMap);
      addField(minNormalizedValue(),fieldMap);
      addField(maxNormalizedValue(),fieldMap);
   }

   @Override
   public void postInitialize() {
      super.postInitialize();
   }

   @Override
   public Class getObjectClass() {
      return HardwareControl.class;
   }

   @Override
   public String getCategory() {
      return "hardware";
   }

   public FileItemParameter parameter() {
      // Built on first call and reused afterwards; the id 10672 must match the case label used in
      // setMetadata and getMetadata.
      if (parameter == null) parameter = new FileItemParameter("parameter",10672,INSTANCE,ReferenceTypes.PARAMETER,ReferenceStrength.SHARED,"parameter",false,264);
      assert Checks.check(parameter != null);
      return parameter;
   }

   public DoubleDescriptor minNormalizedValue() {
      // The id 10673 given here is the one the double switches below treat as the minimum value.
      if (minNormalizedValue == null) minNormalizedValue = new DoubleDescriptor("min_normalized_value",10673,INSTANCE,null,394,0.0D,1.0D);
      assert Checks.check(minNormalizedValue != null);
      return minNormalizedValue;
   }

   public DoubleDescriptor maxNormalizedValue() {
      // The id 10674 given here is the one the double switches below treat as the maximum value.
      if (maxNormalizedValue == null) maxNormalizedValue = new DoubleDescriptor("max_normalized_value",10674,INSTANCE,null,394,0.0D,1.0D);
      assert Checks.check(maxNormalizedValue != null);
      return maxNormalizedValue;
   }

   /**
    * Writes the field directly, unlike setValue, which goes through the target's setter.
    */
   protected void assignValue(HardwareControl target,int id,double value) {
      assert Checks.check(target != null);
      assert Checks.check(id != 0);
      // A case label matches regardless of where default sits in the switch, so ids 10673 and
      // 10674 still reach their own cases.
      switch (id) {
         default: {
            // Calls the parent's assignDouble, not this class's override, which would send the
            // call straight back to this method without end.
            super.assignDouble(target,id,value);
            break;
         }
         case 10673: {
            target.minNormalizedValue = value;
            break;
         }
         case 10674: {
            target.maxNormalizedValue = value;
            break;
         }
      }
   }

   /**
    * The minimum and maximum are read through the target's conversion methods; every other id is
    * answered by the parent.
    */
   public double getValue(HardwareControl target,int id) {
      assert Checks.check(target != null);
      assert Checks.check(id != 0);
      switch (id) {
         default: {
            return super.getDouble(target,id);
         }
         case 10673: {
            return target.toMinNormalizedValue();
         }
         case 10674: {
            return target.toMaxNormalizedValue();
         }
      }
   }

   public void setValue(HardwareControl target,int id,double value) {
      assert Checks.check(target != null);
      assert Checks.check(id != 0);
      switch (id) {
         default: {
            super.setDouble(target,id,value);
            break;
         }
         case 10673: {
            target.setMinNormalizedValue(value);
            break;
         }
         case 10674: {
            target.setMaxNormalizedValue(value);
            break;
         }
      }
   }

   /**
    * Like setValue, but calls the target's update methods for the two own fields and the parent's
    * updateDouble for the rest.
    */
   public void updateValue(HardwareControl target,int id,double value) {
      assert Checks.check(target != null);
      assert Checks.check(id != 0);
      switch (id) {
         default: {
            super.updateDouble(target,id,value);
            break;
         }
         case 10673: {
            target.updateMinNormalizedValue(value);
            break;
         }
         case 10674: {
            target.updateMaxNormalizedValue(value);
            break;
         }
      }
   }

   /**
    * Listeners for the two own fields are attached to the target directly; any other id is handed
    * to the parent.
    */
   public void addListener(HardwareControl target,int id,DoubleValueListener listener) {
      assert Checks.check(target != null);
      assert Checks.check(id != 0);
      switch (id) {
         default: {
            super.addDoubleListener(target,id,listener);
            break;
         }
         case 10673: {
            target.addMinNormalizedValueListener(listener);
            break;
         }
         case 10674: {
            target.addMaxNormalizedValueListener(listener);
            break;
         }
      }
   }

   public void removeListener(HardwareControl target,int id,DoubleValueListener listener) {
      assert Checks.check(target != null);
      assert Checks.check(id != 0);
      switch (id) {
         default: {
            super.removeDoubleListener(target,id,listener);
            break;
         }
         case 10673: {
            target.removeMinNormalizedValueListener(listener);
            break;
         }
         case 10674: {
            target.removeMaxNormalizedValueListener(listener);
            break;
         }
      }
   }

   /**
    * Only id 10672 is handled here; the metadata is cast to ObjectContext before being stored, and
    * other ids go to the parent.
    */
   protected void setMetadata(HardwareControl target,int id,MetadataHolder metadata) {
      assert Checks.check(target != null);
      assert Checks.check(id != 0);
      switch (id) {
         default: {
            super.assignObject(target,id,metadata);
            break;
         }
         case 10672: {
            target.parameter = (ObjectContext)metadata;
            break;
         }
      }
   }

   public MetadataHolder getMetadata(HardwareControl target,int id) {
      assert Checks.check(target != null);
      assert Checks.check(id != 0);
      switch (id) {
         default: {
            return super.getObject(target,id);
         }
         case 10672: {
            return target.getParameter();
         }
      }
   }

   static {
      // INSTANCE is assigned before the descriptor fields are reset, so any descriptor built
      // before this point is dropped and rebuilt on next access with a non-null INSTANCE.
      INSTANCE = new HardwareControlMapping();
      parameter = null;
      minNormalizedValue = null;
      maxNormalizedValue = null;
   }

   @Override
   protected void assignObject(MetadataTarget target,int id,MetadataHolder metadata) {
      setMetadata((HardwareControl)target,id,metadata);
   }

   @Override
   public MetadataHolder getObject(MetadataTarget target,int id) {
      return getMetadata((HardwareControl)target,id);
   }

   @Override
   public void removeDoubleListener(MetadataTarget target,int id,DoubleValueListener listener) {
      removeListener((HardwareControl)target,id,listener);
   }

   @Override
   public void addDoubleListener(MetadataTarget target,int id,DoubleValueListener listener) {
      addListener((HardwareControl)target,id,listener);
   }

   @Override
   public void updateDouble(MetadataTarget target,int id,double value) {
      updateValue((HardwareControl)target,id,value);
   }

   @Override
   public void setDouble(MetadataTarget target,int id,double value) {
      setValue((HardwareControl)target,id,value);
   }

   @Override
   protected void assignDouble(MetadataTarget target,int id,double value) {
      assignValue((HardwareControl)target,id,value);
   }

   @Override
   public double getDouble(MetadataTarget target,int id) {
      return getValue((HardwareControl)target,id);
   }
}
