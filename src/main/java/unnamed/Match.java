package unnamed;

/** An option of a modifier group: chosen when its modifier is set (the fallback option has none), with its value. */
public class Match
{
   private final Modifier condition;
   private final Object value;

   public Match(final Modifier condition, final Object value)
   {
      this.condition = condition;
      this.value = value;
   }

   /** The fallback option: chosen when no other one is. */
   public static Match fallback(final Object value)
   {
      return new Match(null, value);
   }

   /** What chooses this option: its modifier, or one that is never set for the fallback. */
   public Condition getCondition()
   {
      return bits -> condition != null && condition.isSetIn(bits);
   }

   public Modifier getModifier()
   {
      return condition;
   }

   public Object getValue()
   {
      return value;
   }

   /** What the option is shown as: its value's text. */
   public String getLabel()
   {
      return String.valueOf(getValue());
   }

   /** The operation (the value) that the option does. */
   public Object getOperation()
   {
      return getValue();
   }

   /** The converter (the value) that the option stands for. */
   public Object getConverter()
   {
      return getValue();
   }

   /** What the chosen option is described by: its label. */
   public Object getDescriptor()
   {
      return getLabel();
   }

   /** Tests modifier bits. */
   public interface Condition
   {
      boolean matches(long bits);
   }

   @Override
   public boolean equals(final Object o)
   {
      return o instanceof Match m && m.condition == condition && java.util.Objects.equals(m.value, value);
   }

   @Override
   public int hashCode()
   {
      return java.util.Objects.hash(condition, value);
   }

   @Override
   public String toString()
   {
      return (condition == null ? "fallback" : condition.getId()) + "=" + value;
   }
}
