package unnamed;

/** The component that gives a nested network the signal of what is upstream of it. */
public abstract class UpstreamSource extends LookupContext {
   protected UpstreamSource() {
   }
}
