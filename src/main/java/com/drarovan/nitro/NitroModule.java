package com.drarovan.nitro;

import unnamed.AtomDocument;
import unnamed.DocumentSchema;

/**
 * The "nitro" schema module: the binary data (blobs, {@link BlobSource}) of a document and how they are
 * marshalled ({@link MarshalType}). Installed once per document, before the modules that use it.
 */
public final class NitroModule extends DocumentSchema
{
   public static final String NAME = "nitro";

   /**
    * Adds the module to the document unless it is there already.
    */
   public static void install(final AtomDocument doc)
   {
      if (doc.findModule(NAME) == null)
      {
         final NitroModule module = new NitroModule();
         doc.addModule(module);
         module.addType(MarshalType.class);
      }
   }

   private NitroModule()
   {
      super(NAME);
   }
}
