package com.drarovan.base.testing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a test class as a test: the server offers one test node for it. {@code order} sorts the tests
 * of a class (then their names); a disabled test is listed but skipped; {@code shouldFail} marks a test that
 * captures a known fault and is expected to fail.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Test
{
   /**
    * Tests with equal order are sorted by name, so when no test sets an order, the default 0
    * leaves plain name order.
    */
   int order() default 0;

   boolean enabled() default true;

   boolean shouldFail() default false;
}
