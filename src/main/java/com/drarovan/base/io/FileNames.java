package com.drarovan.base.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;

/** File names: checking and cleaning names the user gives, extensions, display names; and writing text files. */
public final class FileNames
{
   /** The characters no file name may hold, on any of the systems the program runs on. */
   private static final String INVALID_CHARS = "<>:\"/\\|?*";

   private FileNames()
   {
   }

   public static String getInvalidChars()
   {
      return INVALID_CHARS;
   }

   /** True when the name is fit for a file on every system: not blank, no invalid or control characters. */
   public static boolean isValid(final String name)
   {
      if(name == null || name.isBlank() || name.equals(".") || name.equals(".."))
         return false;
      if(name.endsWith(" ") || name.endsWith("."))
         return false;
      for(int i = 0; i < name.length(); ++i)
      {
         final char c = name.charAt(i);
         if(c < 0x20 || INVALID_CHARS.indexOf(c) >= 0)
            return false;
      }
      return true;
   }

   public static boolean isValidName(final String name)
   {
      return isValid(name);
   }

   /** The name with every invalid character replaced by '_', trimmed of trailing dots and spaces. */
   public static String sanitize(final String name)
   {
      if(name == null)
         return "";
      final StringBuilder out = new StringBuilder(name.length());
      for(int i = 0; i < name.length(); ++i)
      {
         final char c = name.charAt(i);
         out.append(c < 0x20 || INVALID_CHARS.indexOf(c) >= 0 ? '_' : c);
      }
      int end = out.length();
      while(end > 0 && (out.charAt(end - 1) == '.' || out.charAt(end - 1) == ' '))
         --end;
      return out.substring(0, end).strip();
   }

   /** A file name made from a title (a project's name, say). */
   public static String toFileName(final String name)
   {
      return sanitize(name);
   }

   /** A file name made from a name, never empty. */
   public static String toSafeName(final String name)
   {
      final String safe = sanitize(name);
      return safe.isEmpty() ? "Untitled" : safe;
   }

   /** The extension of the file's name, without the dot; empty when it has none. */
   public static String getExtension(final File file)
   {
      return getExtension(file.getName());
   }

   public static String getExtension(final String name)
   {
      final int dot = name.lastIndexOf('.');
      return dot <= 0 ? "" : name.substring(dot + 1);
   }

   /** The name without its extension. */
   public static String removeExtension(final String name)
   {
      final int dot = name.lastIndexOf('.');
      return dot <= 0 ? name : name.substring(0, dot);
   }

   /** The last segment of a path, without its extension. */
   public static String baseName(final String path)
   {
      return removeExtension(new File(path).getName());
   }

   /** The name shown for a file: its name without the extension. */
   public static String getDisplayName(final File file)
   {
      return removeExtension(file.getName());
   }

   /** The user's documents folder ("Documents" in the home folder, or the home folder itself). */
   public static File getDocumentsDirectory()
   {
      final File home = new File(System.getProperty("user.home"));
      final File documents = new File(home, "Documents");
      return documents.isDirectory() ? documents : home;
   }

   /** Writes the text to the file in the charset. */
   public static void write(final String text, final File file, final Charset charset, final WriteMode mode)
      throws IOException
   {
      final File parent = file.getAbsoluteFile().getParentFile();
      if(parent != null && !parent.isDirectory() && !parent.mkdirs())
         throw new IOException("Could not create the folder " + parent);
      switch(mode)
      {
         case APPEND -> Files.writeString(file.toPath(), text, charset, StandardOpenOption.CREATE,
            StandardOpenOption.APPEND);
         case DIRECT -> Files.writeString(file.toPath(), text, charset);
         case DEFAULT ->
         {
            final File temp = new File(parent, file.getName() + ".tmp");
            Files.writeString(temp.toPath(), text, charset);
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
         }
      }
   }

   public static void write(final String text, final File file, final Charset charset, final TextFileMode mode)
      throws IOException
   {
      write(text, file, charset, mode.toWriteMode());
   }
}
