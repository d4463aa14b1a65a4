package unnamed;

/** A resource that the components of a device share (the device refers to it without owning it). */
public interface ConnectionLookup {
}
