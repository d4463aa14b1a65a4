package unnamed;

/** A growing sequence of ints. */
public interface IntSequence {
   void add(int value);

   int size();

   /** The value at the index. */
   int isAnalyzedRootF0Available(int index);
}
