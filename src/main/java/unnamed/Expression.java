/*
 * Parses the text once, by recursive descent, into a tree of Node lambdas that evaluate() then
 * runs against each event without parsing again. Parser keeps a single read position in pos; each
 * parse method handles one precedence level and asks the next tighter level for its operands,
 * looping so that operators of a level group left to right. Levels from loosest are ||, &&, |, ^,
 * &, == and !=, the relations, + and -, * / %, then unary ! and -, then primaries. Syntax errors
 * come only from parse(); division by zero comes only from evaluate().
 */
package unnamed;

import java.util.function.IntBinaryOperator;

/**
 * A parsed MIDI expression: evaluated against a MIDI event (status, data1, data2), it gives an int (comparisons and
 * logic give 1 for true and 0 for false). Names: {@code status}, {@code data1}, {@code data2}, {@code channel},
 * {@code event} (the three bytes as one number), {@code true}, {@code false}; decimal and {@code 0x} hex numbers;
 * operators as in C: {@code ! - * / % + - < <= > >= == != & ^ | && ||} and parentheses.
 */
public final class Expression
{
   /** The text of an expression that is true for a control change of the controller with the value on the channel. */
   public static String ccValue(final int channel, final int controller, final int value)
   {
      // Example: channel 2, controller 7, value 100 gives status == 178 && data1 == 7 && data2 ==
      // 100, since 0xB0 | 2 is 178.
      assert Checks.check(channel >= 0 && channel < 16);
      return "status == " + (0xB0 | channel) + " && data1 == " + controller + " && data2 == " + value;
   }

   public static Expression parse(final String text) throws EvaluationException
   {
      assert Checks.check(text != null);
      final Parser parser = new Parser(text);
      final Node root = parser.parseOr();
      parser.skipSpace();
      // parseOr stops at the first character no level accepts, so leftover text is an error here:
      // in data1 == 3 ) the ) at 11 is reported; a lone = ends up here too, because only == is an
      // operator.
      if (parser.pos < text.length())
         throw new EvaluationException("Unexpected '" + text.charAt(parser.pos) + "' at " + parser.pos + " in: " + text);
      return new Expression(text, root);
   }

   private Expression(final String text, final Node root)
   {
      this.text = text;
      this.root = root;
   }

   public int evaluate(final MidiEventData event) throws EvaluationException
   {
      assert Checks.check(event != null);
      // May throw when a / or % meets a zero divisor for this event.
      return root.eval(event);
   }

   @Override
   public String toString()
   {
      return text;
   }

   private interface Node
   {
      int eval(MidiEventData event) throws EvaluationException;
   }

   private static Node binary(final Node left, final Node right, final IntBinaryOperator op)
   {
      // Both operands are always evaluated, so a division by zero on either side throws; results
      // wrap on overflow as Java int arithmetic does.
      return event -> op.applyAsInt(left.eval(event), right.eval(event));
   }

   private static int bool(final boolean value)
   {
      return value ? 1 : 0;
   }

   private static final class Parser
   {
      Parser(final String text)
      {
         this.text = text;
      }

      Node parseOr() throws EvaluationException
      {
         Node left = parseAnd();
         while (accept("||"))
         {
            // The copies are needed because the lambda may capture only effectively final
            // variables; r runs only when l gives 0, so an error on the right is skipped once the
            // left is true.
            final Node l = left, r = parseAnd();
            left = event -> l.eval(event) != 0 || r.eval(event) != 0 ? 1 : 0;
         }
         return left;
      }

      private Node parseAnd() throws EvaluationException
      {
         Node left = parseBitOr();
         while (accept("&&"))
         {
            final Node l = left, r = parseBitOr();
            // r runs only when l is non-zero, the same short-circuit as ||.
            left = event -> l.eval(event) != 0 && r.eval(event) != 0 ? 1 : 0;
         }
         return left;
      }

      private Node parseBitOr() throws EvaluationException
      {
         Node left = parseBitXor();
         // acceptSingle leaves || to parseOr; plain accept would take the first | of || and then
         // fail on the second one as value expected.
         while (acceptSingle('|'))
            left = binary(left, parseBitXor(), (a, b) -> a | b);
         return left;
      }

      private Node parseBitXor() throws EvaluationException
      {
         Node left = parseBitAnd();
         // ^ has no doubled operator, so plain accept is enough here.
         while (accept("^"))
            left = binary(left, parseBitAnd(), (a, b) -> a ^ b);
         return left;
      }

      private Node parseBitAnd() throws EvaluationException
      {
         Node left = parseEquality();
         // acceptSingle leaves && to parseAnd for the same reason | leaves ||.
         while (acceptSingle('&'))
            left = binary(left, parseEquality(), (a, b) -> a & b);
         return left;
      }

      private Node parseEquality() throws EvaluationException
      {
         Node left = parseRelation();
         while (true)
         {
            if (accept("=="))
               left = binary(left, parseRelation(), (a, b) -> bool(a == b));
            else if (accept("!="))
               left = binary(left, parseRelation(), (a, b) -> bool(a != b));
            else
               return left;
         }
      }

      private Node parseRelation() throws EvaluationException
      {
         Node left = parseSum();
         while (true)
         {
            // Two-character operators are tried before their one-character prefixes; otherwise <=
            // would match < and leave = to fail as a value.
            if (accept("<="))
               left = binary(left, parseSum(), (a, b) -> bool(a <= b));
            else if (accept(">="))
               left = binary(left, parseSum(), (a, b) -> bool(a >= b));
            else if (accept("<"))
               left = binary(left, parseSum(), (a, b) -> bool(a < b));
            else if (accept(">"))
               left = binary(left, parseSum(), (a, b) -> bool(a > b));
            else
               return left;
         }
      }

      private Node parseSum() throws EvaluationException
      {
         Node left = parseProduct();
         while (true)
         {
            // The loop groups left to right: 10 - 3 - 2 is (10 - 3) - 2, which is 5.
            if (accept("+"))
               left = binary(left, parseProduct(), (a, b) -> a + b);
            else if (accept("-"))
               left = binary(left, parseProduct(), (a, b) -> a - b);
            else
               return left;
         }
      }

      private Node parseProduct() throws EvaluationException
      {
         Node left = parseUnary();
         while (true)
         {
            // At most one of the three operators matches per round; / truncates toward zero and %
            // takes the sign of the dividend, as in Java: -7 / 2 is -3 and -7 % 2 is -1.
            final boolean divide = accept("/");
            final boolean remainder = !divide && accept("%");
            if (!divide && !remainder && !accept("*"))
               return left;
            final Node l = left, r = parseUnary();
            left = event ->
            {
               final int a = l.eval(event), b = r.eval(event);
               // The zero check runs at evaluation because the divisor depends on the event.
               if ((divide || remainder) && b == 0)
                  throw new EvaluationException("Division by zero in: " + text);
               return divide ? a / b : remainder ? a % b : a * b;
            };
         }
      }

      private Node parseUnary() throws EvaluationException
      {
         // Recursion lets prefixes stack: --5 gives 5 and !!3 gives 1.
         if (accept("!") )
         {
            final Node operand = parseUnary();
            return event -> bool(operand.eval(event) == 0);
         }
         if (accept("-"))
         {
            final Node operand = parseUnary();
            return event -> -operand.eval(event);
         }
         return parsePrimary();
      }

      private Node parsePrimary() throws EvaluationException
      {
         skipSpace();
         if (accept("("))
         {
            final Node inner = parseOr();
            if (!accept(")"))
               throw error("')' expected");
            return inner;
         }
         // Only a leading digit starts a number, so a name can begin with a letter or underscore
         // but not with a digit.
         if (pos < text.length() && Character.isDigit(text.charAt(pos)))
            return parseNumber();
         final int start = pos;
         while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_'))
            ++pos;
         final String name = text.substring(start, pos);
         return switch (name)
         {
            case "status" -> MidiEventData::getStatus;
            case "data1" -> MidiEventData::getData1;
            case "data2" -> MidiEventData::getData2;
            case "channel" -> MidiEventData::getChannel;
            case "event" -> MidiEventData::getEvent;
            case "true" -> event -> 1;
            case "false" -> event -> 0;
            default ->
            {
               // pos goes back to the start of the name so the message points at it; an empty
               // name, where the next character starts no value or the text has ended, reports
               // value expected.
               pos = start;
               throw error(name.isEmpty() ? "value expected" : "unknown name '" + name + "'");
            }
         };
      }

      private Node parseNumber() throws EvaluationException
      {
         final int start = pos;
         // After 0x the digits are read in base 16; a bare 0x, or a value above Integer.MAX_VALUE
         // such as 0x80000000 or 3000000000, makes parseInt throw, which becomes bad number at the
         // start of the number.
         final boolean hex = text.startsWith("0x", pos) || text.startsWith("0X", pos);
         if (hex)
            pos += 2;
         while (pos < text.length() && Character.digit(text.charAt(pos), hex ? 16 : 10) >= 0)
            ++pos;
         try
         {
            final int value = hex ? Integer.parseInt(text.substring(start + 2, pos), 16)
                                  : Integer.parseInt(text.substring(start, pos));
            return event -> value;
         }
         catch (final NumberFormatException e)
         {
            pos = start;
            throw error("bad number");
         }
      }

      /** Consumes the operator when it comes next (after white space). */
      private boolean accept(final String operator)
      {
         skipSpace();
         // Skipping space first lets any white space surround operators; on a miss pos still ends
         // after the skipped space.
         if (text.startsWith(operator, pos))
         {
            pos += operator.length();
            return true;
         }
         return false;
      }

      /** Consumes a one-character operator that is not the start of its doubled form ({@code &} but not {@code &&}). */
      private boolean acceptSingle(final char operator)
      {
         skipSpace();
         if (pos < text.length() && text.charAt(pos) == operator
             && (pos + 1 >= text.length() || text.charAt(pos + 1) != operator))
         {
            ++pos;
            return true;
         }
         return false;
      }

      void skipSpace()
      {
         while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
            ++pos;
      }

      private EvaluationException error(final String message)
      {
         return new EvaluationException(message + " at " + pos + " in: " + text);
      }

      private final String text;
      /**
       * Read position into text; package-visible so parse() can check for unread text after
       * parseOr.
       */
      int pos;
   }

   private final String text;
   private final Node root;
}
