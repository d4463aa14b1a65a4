package unnamed;

/** A device that plays one of its chains at a time: the chain chosen by index. */
public interface ChainSelector {
   void selectChain(int index);
}
