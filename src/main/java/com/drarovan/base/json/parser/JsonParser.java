/*
 * Parses JSON text with a recursive-descent reader that walks one string by a shared cursor, pos.
 * readValue looks at the next character and hands off to readObject, readArray, readString,
 * readNumber or expectWord, and each of these leaves pos just past what it consumed. Errors about
 * where a token stands raise JSONParserException, and malformed tokens raise JSONScannerException,
 * each with an offset into the text. Each parser instance serves one call of the static entry
 * points.
 */
package com.drarovan.base.json.parser;

import com.drarovan.base.json.scanner.JSONScannerException;

/** Parses JSON text (RFC 8259) into {@link JsonValue}s. */
public final class JsonParser
{
   private JsonParser(final String text)
   {
      this.text = text;
   }

   /** Parses a JSON text whose top level is any value. */
   public static JsonValue parse(final String text) throws JSONParserException, JSONScannerException
   {
      final JsonParser parser = new JsonParser(text);
      // Whitespace is skipped on both sides so that "  [1] " parses; anything else left over, as
      // in "[1] x", is rejected rather than ignored.
      parser.skipWhitespace();
      final JsonValue value = parser.readValue();
      parser.skipWhitespace();
      if(parser.pos < text.length())
         throw new JSONParserException("Unexpected text after the JSON value", parser.pos);
      return value;
   }

   /** Parses a JSON text whose top level must be an object. */
   public static JsonObject parseObject(final String text)
      throws JSONParserException, JSONScannerException, JSONSemanticException
   {
      final JsonValue value = parse(text);
      if(!value.isObject())
         throw new JSONSemanticException("The top level of the JSON text is not an object");
      return value.asObject();
   }

   private JsonValue readValue() throws JSONParserException, JSONScannerException
   {
      // Reached when the text is empty or ends after ':' or ','; peek would give '\0' here, so the
      // end is checked first.
      if(pos >= text.length())
         throw new JSONParserException("Unexpected end of the JSON text", pos);
      final char c = text.charAt(pos);
      switch(c)
      {
         case '{':
            return new JsonValue(readObject());
         case '[':
            return new JsonValue(readArray());
         case '"':
            return new JsonValue(readString());
         case 't':
            expectWord("true");
            return new JsonValue(Boolean.TRUE);
         case 'f':
            expectWord("false");
            return new JsonValue(Boolean.FALSE);
         case 'n':
            expectWord("null");
            return JsonValue.NULL;
         default:
            // A leading '-' or a digit starts a number; any other character, such as a single
            // quote, cannot begin a JSON value.
            if(c == '-' || (c >= '0' && c <= '9'))
               return new JsonValue(readNumber());
            throw new JSONScannerException("Unexpected character '" + c + "'", pos);
      }
   }

   private JsonObject readObject() throws JSONParserException, JSONScannerException
   {
      final JsonObject obj = new JsonObject();
      ++pos;
      skipWhitespace();
      // An empty object is handled before the loop, so '{}' and '{ }' return at once; inside the
      // loop a '}' where a name should be, as after the comma in {"a":1,}, is an error.
      if(peek() == '}')
      {
         ++pos;
         return obj;
      }
      while(true)
      {
         skipWhitespace();
         if(peek() != '"')
            throw new JSONParserException("Expected a member name", pos);
         final String key = readString();
         skipWhitespace();
         if(peek() != ':')
            throw new JSONParserException("Expected ':'", pos);
         ++pos;
         skipWhitespace();
         // A repeated name replaces the earlier value but, because LinkedHashMap keeps insertion
         // order, it stays at its first position.
         obj.put(key, readValue());
         skipWhitespace();
         final char c = peek();
         // pos moves past the separator before the check, hence pos - 1 in the error; at the end
         // of the text peek yields '\0', which fails the check instead of indexing past the
         // string.
         ++pos;
         if(c == '}')
            return obj;
         if(c != ',')
            throw new JSONParserException("Expected ',' or '}'", pos - 1);
      }
   }

   private JsonArray readArray() throws JSONParserException, JSONScannerException
   {
      final JsonArray array = new JsonArray();
      ++pos;
      skipWhitespace();
      if(peek() == ']')
      {
         ++pos;
         return array;
      }
      while(true)
      {
         skipWhitespace();
         // A trailing comma as in [1,] reaches readValue at ']', which rejects it as an unexpected
         // character.
         array.add(readValue());
         skipWhitespace();
         final char c = peek();
         ++pos;
         if(c == ']')
            return array;
         if(c != ',')
            throw new JSONParserException("Expected ',' or ']'", pos - 1);
      }
   }

   private String readString() throws JSONScannerException
   {
      final int start = pos;
      ++pos;
      final StringBuilder out = new StringBuilder();
      while(true)
      {
         if(pos >= text.length())
            throw new JSONScannerException("Unclosed string", start);
         final char c = text.charAt(pos++);
         if(c == '"')
            return out.toString();
         // Raw characters below 0x20 are not allowed inside JSON strings; the escapes handled
         // below are turned back into them.
         if(c < 0x20)
            throw new JSONScannerException("Control character in string", pos - 1);
         if(c != '\\')
         {
            out.append(c);
            continue;
         }
         if(pos >= text.length())
            throw new JSONScannerException("Unclosed string", start);
         final char e = text.charAt(pos++);
         switch(e)
         {
            case '"' -> out.append('"');
            case '\\' -> out.append('\\');
            case '/' -> out.append('/');
            case 'b' -> out.append('\b');
            case 'f' -> out.append('\f');
            case 'n' -> out.append('\n');
            case 'r' -> out.append('\r');
            case 't' -> out.append('\t');
            case 'u' ->
            {
               if(pos + 4 > text.length())
                  throw new JSONScannerException("Short \\u escape", pos);
               try
               {
                  // Each u escape yields one UTF-16 char, so a character outside the basic plane
                  // arrives as two escapes that form a surrogate pair.
                  out.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
               }
               catch(NumberFormatException ex)
               {
                  throw new JSONScannerException("Bad \\u escape", pos);
               }
               pos += 4;
            }
            default -> throw new JSONScannerException("Bad escape '\\" + e + "'", pos - 1);
         }
      }
   }

   private Object readNumber() throws JSONScannerException
   {
      final int start = pos;
      if(peek() == '-')
         ++pos;
      boolean isDouble = false;
      // The scan takes digits and the characters . e E + - in any order, and only afterwards do
      // the parse methods judge the form. 12 becomes Long 12, and 1.5e3 becomes Double 1500.0.
      // 99999999999999999999 overflows Long and falls back to Double. A lone - fails both and is
      // reported as a bad number.
      while(pos < text.length())
      {
         final char c = text.charAt(pos);
         if(c >= '0' && c <= '9')
            ++pos;
         else if(c == '.' || c == 'e' || c == 'E' || c == '+' || c == '-')
         {
            isDouble = true;
            ++pos;
         }
         else
            break;
      }
      final String number = text.substring(start, pos);
      try
      {
         if(!isDouble)
         {
            try
            {
               return Long.parseLong(number);
            }
            catch(NumberFormatException tooLong)
            {
               // A NumberFormatException from this inner Double.parseDouble falls through to the
               // outer catch.
               return Double.parseDouble(number);
            }
         }
         return Double.parseDouble(number);
      }
      catch(NumberFormatException e)
      {
         throw new JSONScannerException("Bad number \"" + number + "\"", start);
      }
   }

   private void expectWord(final String word) throws JSONScannerException
   {
      // Only the word itself is checked, so in trueX the X is left for the caller, which rejects
      // it as a missing separator or as trailing text.
      if(!text.startsWith(word, pos))
         throw new JSONScannerException("Unexpected word", pos);
      pos += word.length();
   }

   private char peek()
   {
      // '\0' matches none of the characters the callers test for, so the end of the text shows up
      // as an "expected" error.
      return pos < text.length() ? text.charAt(pos) : '\0';
   }

   private void skipWhitespace()
   {
      while(pos < text.length())
      {
         final char c = text.charAt(pos);
         // Only the four JSON whitespace characters are skipped; others, such as a form feed, stop
         // the skip.
         if(c != ' ' && c != '\t' && c != '\n' && c != '\r')
            break;
         ++pos;
      }
   }

   private final String text;
   /**
    * Offset of the next unread character; every reader shares and advances it.
    */
   private int pos;
}
