package com.drarovan.flt.packaging.core;

/** The kind of modulator that pasted curves are inserted as (chosen by a modifier key when pasting). */
public enum ChoiceOption
{
   SEGMENTS,
   CURVES
}
