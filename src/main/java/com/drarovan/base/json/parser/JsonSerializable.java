package com.drarovan.base.json.parser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Something that writes itself as a JSON object: each class adds its fields in {@link #writeJson}. */
public abstract class JsonSerializable
{
   /** Adds this object's fields to the JSON object; subclasses call super first, then add their own. */
   protected void writeJson(final JsonObject json)
   {
      json.putOptional("type", jsonTypeName());
   }

   /** The name written as "type", or null to write none. */
   protected String jsonTypeName()
   {
      return null;
   }

   public final JsonObject toJson()
   {
      final JsonObject json = new JsonObject();
      writeJson(json);
      return json;
   }

   public final String toJsonString()
   {
      return toJson().toString(2);
   }

   /** Writes the JSON text to the file, through a temporary file so that a reader never sees half of it. */
   public final void writeToFile(final File file) throws IOException
   {
      final File parent = file.getAbsoluteFile().getParentFile();
      if(parent != null)
         parent.mkdirs();
      final File temp = new File(parent, file.getName() + ".tmp");
      Files.writeString(temp.toPath(), toJsonString(), StandardCharsets.UTF_8);
      Files.move(temp.toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING,
         java.nio.file.StandardCopyOption.ATOMIC_MOVE);
   }
}
