package com.drarovan.ramona.core;

/**
 * A model object whose changes are grouped in transactions (see {@code unnamed.ObjectUtil}).
 */
public interface Transactional {

   /** True while a transaction that changes this object is open. */
   boolean isInTransaction();
}
