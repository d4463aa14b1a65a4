package unnamed;

/** A send of a mixer track to an effect track, as the mixer shows it: the name of the target and the amount sent. */
public interface SendModel
{
   /** The name of the track the send goes to. */
   String getName();

   /** The amount sent, from 0 (nothing) to 1 (all). */
   double getAmount();

   void setAmount(double amount);
}
