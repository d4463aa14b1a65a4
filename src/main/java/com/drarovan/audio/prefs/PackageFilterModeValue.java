package com.drarovan.audio.prefs;

import com.drarovan.ramona.core.ExternalReference;

import unnamed.EnumDescriptor;
import unnamed.EnumValueContext;

/** Which packages the package manager lists: all, the installed ones, those not installed, those with an update. */
public enum PackageFilterModeValue implements ExternalReference
{
   ALL(0, "all"), INSTALLED(1, "installed"), NOT_INSTALLED(2, "not_installed"), UPDATABLE(3, "updatable");

   private final int id;
   private final String label;
   private EnumValueContext descriptor;

   PackageFilterModeValue(final int id, final String label)
   {
      this.id = id;
      this.label = label;
   }

   /** Keeps the descriptor that the enum type gives this item. */
   public void apply(final EnumValueContext context)
   {
      assert Checks.check(context != null && context.getConstant() == this);
      descriptor = context;
   }

   @Override
   public int getId()
   {
      return id;
   }

   @Override
   public String getName()
   {
      return label;
   }

   @Override
   public String getPath()
   {
      return "package_filter_mode." + label;
   }

   @Override
   public int getSize()
   {
      return values().length;
   }

   @Override
   public EnumDescriptor getDescriptor()
   {
      PackageFilterMode.INSTANCE.initialize();
      return descriptor;
   }
}
