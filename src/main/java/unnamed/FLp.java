package unnamed;

/** A lane that another lane's new breakpoint takes its value from: the time it gives. */
public interface FLp
{
   /**
    * The time this lane gives to another lane's new breakpoint.
    */
   double getTime();
}
