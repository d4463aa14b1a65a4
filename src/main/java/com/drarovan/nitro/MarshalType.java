package com.drarovan.nitro;

/**
 * How the bytes of a {@link BlobSource} are encoded: as stored (Raw) or in the marshalled object format (Marshall).
 */
public enum MarshalType
{
   /**
    * The bytes are taken as stored, without decoding the marshalled format.
    */
   Raw,
   Marshall
}
