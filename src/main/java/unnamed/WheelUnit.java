package unnamed;

/** What the amount of a wheel event counts: notches of the wheel, or pixels of a precise touch pad. */
public enum WheelUnit
{
   STEPS,
   PIXELS
}
