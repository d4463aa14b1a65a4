package com.drarovan.flt.library.metadata.master;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import unnamed.ResourceMetadata;

/**
 * The contents of a Scala scale file (.scl): a description and the pitches of the scale degrees above the tonic,
 * in cents; the last pitch is the period (usually the octave, 1200 cents). Lines starting with '!' are comments;
 * a pitch is cents when it has a '.', else a ratio "a/b" or a whole number "a" (= a/1); text after it is ignored.
 */
public final class ScalaScaleMetadata extends MetadataEntry implements ResourceMetadata {
   /** The most notes per period that the tuning engine supports. */
   public static final int MAX_SUPPORTED_NOTES = 128;

   private final String description;
   private final double[] cents;

   private ScalaScaleMetadata(final String description, final double[] cents) {
      super(null);
      this.description = description;
      this.cents = cents;
   }

   public static ScalaScaleMetadata parse(final InputStream in) throws IOException {
      return parse(new InputStreamReader(in, StandardCharsets.ISO_8859_1));
   }

   public static ScalaScaleMetadata parse(final String text) throws IOException {
      return parse(new StringReader(text));
   }

   public static ScalaScaleMetadata parse(final Reader reader) throws IOException {
      final BufferedReader lines = new BufferedReader(reader);
      final String description = nextLine(lines, "description");
      final String countLine = nextLine(lines, "note count").trim();
      final int count;
      try {
         count = Integer.parseInt(firstToken(countLine));
      } catch (final NumberFormatException e) {
         throw new IOException("Bad note count in Scala scale: " + countLine);
      }
      if (count < 0) {
         throw new IOException("Negative note count in Scala scale: " + count);
      }
      final double[] cents = new double[count];
      for (int i = 0; i < count; i++) {
         cents[i] = parsePitch(firstToken(nextLine(lines, "pitch " + (i + 1)).trim()));
      }
      return new ScalaScaleMetadata(description.trim(), cents);
   }

   private static String nextLine(final BufferedReader lines, final String what) throws IOException {
      String line;
      while ((line = lines.readLine()) != null) {
         if (!line.startsWith("!")) {
            return line;
         }
      }
      throw new IOException("Scala scale ends before its " + what);
   }

   private static String firstToken(final String line) throws IOException {
      final String[] parts = line.split("\\s+", 2);
      if (parts[0].isEmpty()) {
         throw new IOException("Empty line where a value is expected in Scala scale");
      }
      return parts[0];
   }

   static double parsePitch(final String token) throws IOException {
      try {
         if (token.contains(".")) {
            return Double.parseDouble(token);
         }
         final int slash = token.indexOf('/');
         final double numerator;
         final double denominator;
         if (slash >= 0) {
            numerator = Long.parseLong(token.substring(0, slash));
            denominator = Long.parseLong(token.substring(slash + 1));
         } else {
            numerator = Long.parseLong(token);
            denominator = 1;
         }
         if (numerator <= 0 || denominator <= 0) {
            throw new IOException("Ratio must be positive in Scala scale: " + token);
         }
         return 1200.0 * Math.log(numerator / denominator) / Math.log(2.0);
      } catch (final NumberFormatException e) {
         throw new IOException("Bad pitch in Scala scale: " + token);
      }
   }

   public String getDescription() {
      return description;
   }

   /** The number of pitches listed (the notes per period, including the period itself). */
   public int getNoteCount() {
      return cents.length;
   }

   public boolean hasSupportedNoteCount() {
      return cents.length >= 1 && cents.length <= MAX_SUPPORTED_NOTES;
   }

   /** The pitches above the tonic in cents, the period last. */
   public double[] getCents() {
      return cents.clone();
   }

   public double getPeriodCents() {
      return cents.length == 0 ? 1200.0 : cents[cents.length - 1];
   }

   @Override
   public String toString() {
      return "Scala scale \"" + description + "\" " + Arrays.toString(cents);
   }
}
