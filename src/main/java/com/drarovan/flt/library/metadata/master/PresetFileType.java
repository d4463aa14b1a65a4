package com.drarovan.flt.library.metadata.master;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.ModelRoot;

import unnamed.Checks;
import unnamed.ContextAccess;

/**
 * A kind of preset file that a plug-in's preset discovery provider declares: its name, a description and the file
 * extension (without the dot; empty for any file).
 */
public class PresetFileType extends MetadataHolder implements ModelRoot
{
   String name = "";
   String description = "";
   String extension = "";

   public static PresetFileType create(final String name, final String description, final String extension)
   {
      assert Checks.check(name != null && description != null && extension != null);
      final PresetFileType type = new PresetFileType();
      type.name = name;
      type.description = description;
      type.extension = extension.startsWith(".") ? extension.substring(1) : extension;
      return type;
   }

   protected PresetFileType()
   {
   }

   @Override
   public ContextAccess getContextAccess()
   {
      return PresetFileTypeInfo.INSTANCE;
   }

   public String getName()
   {
      return name;
   }

   public String getDescription()
   {
      return description;
   }

   public String getExtension()
   {
      return extension;
   }

   /** Whether a file of the name is of this kind (any file when the kind has no extension). */
   public boolean matches(final String fileName)
   {
      return extension.isEmpty() || fileName.toLowerCase(java.util.Locale.ROOT)
         .endsWith("." + extension.toLowerCase(java.util.Locale.ROOT));
   }

   @Override
   public String toString()
   {
      return name + (extension.isEmpty() ? "" : " (." + extension + ")");
   }
}
