package unnamed;

/** The state of a toggle (a switch, a check box): off or on. */
public enum ToggleValue
{
   OFF,
   ON;

   public boolean isOn()
   {
      return this == ON;
   }

   public static ToggleValue of(final boolean on)
   {
      return on ? ON : OFF;
   }
}
