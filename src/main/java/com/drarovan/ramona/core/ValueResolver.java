package com.drarovan.ramona.core;

import unnamed.BooleanOption;
import unnamed.IntegerOptionParameter;
import unnamed.PaintColor;
import unnamed.Parameter;

/**
 * An interface for resolving parameter values to complex types.
 */
public interface ValueResolver extends MetadataTarget {

   /**
    * Utility method that resolves values of {@link FloatParameter} instances.
    * 
    * @param parameter The parameter.
    * @return A complex value instance describing the value or {@code null} if the parameter's owner is not a resolver.
    */
   static PaintColor resolveValue(FloatParameter parameter) {
      if (parameter.getOwner() instanceof ValueResolver resolver) {
         return resolver.resolve(parameter.getOption());
      }
      return null;
   }

   /**
    * Utility method that resolves values of {@link Parameter} instances.
    * 
    * @param parameter The parameter.
    * @return A complex value instance describing the value or {@code null} if the parameter can not be resolved.
    */
   static PaintColor resolveValue(Parameter parameter) {
      if (parameter instanceof FloatParameter floatParameter) {
         return resolveValue(floatParameter);
      } else if (parameter instanceof IntegerOptionParameter intParameter) {
         return ColorResolver.resolve(intParameter.getParameterDescriptor());
      }
      return null;
   }

   /**
    * Resolves the given option's value to a complex type.
    * 
    * @param floatParameter The option descriptor.
    * @return A complex value instance describing the value or {@code null} if the value can not be resolved.
    */
   PaintColor resolve(BooleanOption floatParameter);
}
