package com.drarovan.graphics;

/** How text is drawn and edited: whether it is limited in length, whether all of Unicode is allowed. */
public enum TextOption
{
   /**
    * Reordering these constants changes their ordinal() values and the order compareTo gives.
    */
   DEFAULT,
   LIMITED_LENGTH,
   ALLOW_UNICODE
}
