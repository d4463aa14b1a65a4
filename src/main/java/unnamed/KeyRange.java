package unnamed;

/** A range of keys, from the low key to the high key (both played, 0 to 127). */
public record KeyRange(int low, int high)
{
   public static final KeyRange ALL = new KeyRange(0, 127);

   public KeyRange
   {
      assert Checks.check(low >= 0 && high <= 127 && low <= high);
   }
}
