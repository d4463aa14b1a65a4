package com.drarovan.ramona.core;

import java.util.UUID;

/** A model object with a lasting identity (a UUID kept through saving, loading and copying with its document). */
public interface MetadataItem {

   UUID uuid();

   /** Whether the object is the given one (a model object) or lies below it. */
   boolean isWithin(Object ancestor);
}
