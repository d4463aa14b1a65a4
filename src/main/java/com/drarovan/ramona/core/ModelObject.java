package com.drarovan.ramona.core;

/**
 * A document object of the model (parameters, devices, tracks, ...).
 */
public abstract class ModelObject extends DocumentObject {

   protected ModelObject() {
   }

   public ModelObject asModelObject() {
      return this;
   }

   public ModelObject copyModelObject() {
      return (ModelObject) copy();
   }
}
