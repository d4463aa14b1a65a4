package com.drarovan.ramona.core;

/**
 * A parameter of the model as an inspector edits it: its name, and the item chosen for it (a choice parameter such as
 * the group of a multisample zone).
 */
public interface ParameterBase extends unnamed.ChoiceTarget {

   /**
    * The name the inspector shows for the parameter.
    */
   String getName();
}
