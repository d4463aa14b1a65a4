package com.drarovan.ramona.core;

/**
 * How an event is converted into a plain one: keeping its time and value as they are ({@link #DEFAULT}), or
 * keeping its time and resetting its curve to a straight line ({@link #LINEAR}).
 */
public enum ConversionMode
{
   /**
    * Reordering these constants changes their ordinal() values and the order compareTo gives.
    */
   DEFAULT,
   LINEAR
}
