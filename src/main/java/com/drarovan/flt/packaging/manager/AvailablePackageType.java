package com.drarovan.flt.packaging.manager;

import unnamed.ContextAccess;

/** The class descriptor of {@link AvailablePackage} (what package manager widgets refer to). */
public class AvailablePackageType extends ContextAccess
{
   public static final AvailablePackageType INSTANCE = new AvailablePackageType();

   private AvailablePackageType()
   {
      super("available_package", 8884);
   }

   @Override
   public Class getInstanceClass()
   {
      return AvailablePackage.class;
   }
}
