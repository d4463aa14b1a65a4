package unnamed;

/** A node that feeds a written signal back to the next processing block. */
public interface FeedbackNode extends ProcessingNode {
   /** Whether it only takes part while something reads the writer. */
   boolean isPassive();
}
