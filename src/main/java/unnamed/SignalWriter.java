package unnamed;

/** A component that writes a shared signal. */
public interface SignalWriter {
   WriteTarget getTarget();
}
