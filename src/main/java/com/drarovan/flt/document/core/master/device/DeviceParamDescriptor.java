package com.drarovan.flt.document.core.master.device;

import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.type.Types;

import unnamed.ContextAccess;
import unnamed.ErrorMessageParam;
import unnamed.IntParameter;
import unnamed.InvokedEventProperty;
import unnamed.ObjectReferenceParameter;
import unnamed.StringDescriptor;

/**
 * The class descriptor of device parameters ({@link DeviceParam}): their name, their index (0 to 8) on the owner's
 * page, the owner they register with, and the event they fire when something in them changed. The name and the index
 * are read and written through the parameter itself, so that changes made through the descriptor (undo, dumps) reach
 * its fields and listeners.
 */
public final class DeviceParamDescriptor extends ContextAccess
{
   public static final DeviceParamDescriptor INSTANCE = new DeviceParamDescriptor();

   private static final StringDescriptor NAME = new StringDescriptor("name", 6131, INSTANCE, "", 0);
   private static final IntParameter INDEX = new IntParameter("index", 6132, INSTANCE, 0, 0, 0, 8);
   private static final ObjectReferenceParameter OWNER =
      new ObjectReferenceParameter("owner", 6133, INSTANCE, "param_owner", "owner", true, 0);
   private static final InvokedEventProperty CHANGED =
      new InvokedEventProperty("changed", 6134, INSTANCE, Types.voidType(), new ErrorMessageParam[0], false);

   private DeviceParamDescriptor()
   {
      super("device_param", 6130);
   }

   @Override
   public Class getEntityClass()
   {
      return DeviceParam.class;
   }

   /** The member under which a parameter registers with its owner. */
   public ObjectReferenceParameter getOwnerKey()
   {
      return OWNER;
   }

   public StringDescriptor getNameKey()
   {
      return NAME;
   }

   public IntParameter getIndexKey()
   {
      return INDEX;
   }

   /** The event a parameter fires when something in it changed. */
   public InvokedEventProperty getEventKey()
   {
      return CHANGED;
   }

   @Override
   public String getString(final MetadataTarget target, final int id)
   {
      return id == NAME.getId() ? ((DeviceParam) target).getName() : super.getString(target, id);
   }

   @Override
   public void setString(final MetadataTarget target, final int id, final String value)
   {
      if (id == NAME.getId())
         ((DeviceParam) target).setName(value);
      else
         super.setString(target, id, value);
   }

   @Override
   public int getInt(final MetadataTarget target, final int id)
   {
      return id == INDEX.getId() ? ((DeviceParam) target).getIndex() : super.getInt(target, id);
   }

   @Override
   public void setInt(final MetadataTarget target, final int id, final int value)
   {
      if (id == INDEX.getId())
         ((DeviceParam) target).setIndex(value);
      else
         super.setInt(target, id, value);
   }
}
