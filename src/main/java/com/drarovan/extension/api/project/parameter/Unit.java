package com.drarovan.extension.api.project.parameter;

/** The unit of a parameter value. */
public enum Unit
{
   NONE,
   SEMITONES,
   DECIBEL,
   PERCENT,
   SECONDS,
   BEATS
}
