package unnamed;

/** A resource loaded from the library (a scale, a preset file, ...) with its format. */
public interface Resource {
   ResourceContext getContext();
}
