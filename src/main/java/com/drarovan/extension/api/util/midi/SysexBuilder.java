package com.drarovan.extension.api.util.midi;

import java.io.ByteArrayOutputStream;

/**
 * Builds the bytes of a System Exclusive message piece by piece.
 */
public class SysexBuilder {
   private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

   public SysexBuilder() {
   }

   /** Appends the given bytes. */
   public SysexBuilder add(final byte[] data) {
      bytes.write(data, 0, data.length);
      return this;
   }

   /** Appends bytes written as hexadecimal text ("F0 00 20"); spaces are ignored. */
   public SysexBuilder addHex(final String hex) {
      final String digits = hex.replace(" ", "");
      if (digits.length() % 2 != 0) {
         throw new IllegalArgumentException("Odd number of hex digits: " + hex);
      }
      for (int i = 0; i < digits.length(); i += 2) {
         bytes.write(Integer.parseInt(digits.substring(i, i + 2), 16));
      }
      return this;
   }

   /** The bytes built so far. */
   public byte[] array() {
      return bytes.toByteArray();
   }

   @Override
   public String toString() {
      final StringBuilder text = new StringBuilder();
      for (final byte b : array()) {
         text.append(String.format("%02x", b & 0xFF));
      }
      return text.toString();
   }
}
