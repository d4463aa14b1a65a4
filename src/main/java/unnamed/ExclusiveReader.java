package unnamed;

/** A reader whose only input is the signal it reads. */
public interface ExclusiveReader extends SignalReader {
}
