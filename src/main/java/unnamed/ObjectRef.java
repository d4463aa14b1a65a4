package unnamed;

/**
 * A model object, under the name that one level of the model class hierarchy gives it (every
 * {@link com.drarovan.flt.document.core.master.CoreElement} is one).
 */
public interface ObjectRef {
}
