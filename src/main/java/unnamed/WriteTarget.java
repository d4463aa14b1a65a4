package unnamed;

/** Where a writer component writes: a default signal, possibly overridden, and its feedback node. */
public interface WriteTarget {
   /**
    * The signal written to unless getOverride gives one.
    */
   SignalSource getDefault();

   SignalSource getOverride();

   FeedbackNode getFeedback();
}
