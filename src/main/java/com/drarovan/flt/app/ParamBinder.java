package com.drarovan.flt.app;

import unnamed.Checks;
import unnamed.ParameterScope;

/**
 * Binds the parameters of a device's resource editor (a wavetable's) in the scope where its views find them; bindings
 * register it under {@link #KEY}.
 */
public final class ParamBinder
{
   /** The key under which the binder is registered in a scope. */
   public static final Object KEY = ParamBinder.class.getName();

   private ParamBinder()
   {
   }

   /** Binds the parameters in the scope: from now on the scope reports them bound. */
   public static void bind(final ParameterScope scope)
   {
      assert Checks.checkArgument(scope != null);
      scope.markBound(KEY);
   }
}
