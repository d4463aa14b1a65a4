package com.drarovan.flt.app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import unnamed.FileChooser;

/**
 * Encodes the items that a browser hands out (a file chooser with its choice, a file, a text, any serializable
 * content) into bytes that a document can keep, and decodes them again (serialized content only when it is made of
 * the JDK's own classes). The first byte tells the kind of item.
 */
public final class Codecs
{
   private static final byte FILE = 1;
   private static final byte TEXT = 2;
   private static final byte OBJECT = 3;
   private static final byte CHOOSER = 4;

   private static final Codecs INSTANCE = new Codecs();

   private Codecs()
   {
   }

   public static Codecs instance()
   {
      return INSTANCE;
   }

   /** The bytes of the item, or null when items of its kind cannot be encoded. */
   public byte[] encode(final Object item)
   {
      if (item == null)
         return null;
      try
      {
         final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         final DataOutputStream out = new DataOutputStream(bytes);
         if (item instanceof FileChooser chooser)
         {
            out.writeByte(CHOOSER);
            out.writeUTF(chooser.getFolder().getPath());
            out.writeBoolean(chooser.hasSelection());
            if (chooser.hasSelection())
               out.writeUTF(chooser.getSelection().getFile().getPath());
         }
         else if (item instanceof File file)
         {
            out.writeByte(FILE);
            out.writeUTF(file.getPath());
         }
         else if (item instanceof String text)
         {
            out.writeByte(TEXT);
            out.writeUTF(text);
         }
         else if (item instanceof Serializable)
         {
            out.writeByte(OBJECT);
            try (ObjectOutputStream objects = new ObjectOutputStream(out))
            {
               objects.writeObject(item);
            }
         }
         else
            return null;
         out.flush();
         return bytes.toByteArray();
      }
      catch (final IOException e)
      {
         return null; // a part of the item is not serializable
      }
   }

   /** The item that the bytes encode. */
   public Object decode(final byte[] bytes) throws IOException
   {
      if (bytes == null || bytes.length == 0)
         throw new IOException("no encoded item");
      final DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
      final byte kind = in.readByte();
      switch (kind)
      {
         case CHOOSER:
         {
            final File folder = new File(in.readUTF());
            if (!in.readBoolean())
               return new FileChooser(folder, file -> true);
            final File chosen = new File(in.readUTF());
            final String name = chosen.getName();
            final int dot = name.lastIndexOf('.');
            final FileChooser chooser = dot > 0 ? FileChooser.forExtensions(folder, name.substring(dot + 1))
               : new FileChooser(folder, file -> true);
            chooser.select(chosen);
            return chooser;
         }
         case FILE:
            return new File(in.readUTF());
         case TEXT:
            return in.readUTF();
         case OBJECT:
            try (ObjectInputStream objects = new ObjectInputStream(in))
            {
               objects.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.base/*;!*"));
               return objects.readObject();
            }
            catch (final ClassNotFoundException e)
            {
               throw new IOException("unknown class of encoded item", e);
            }
         default:
            throw new IOException("unknown kind of encoded item: " + kind);
      }
   }
}
