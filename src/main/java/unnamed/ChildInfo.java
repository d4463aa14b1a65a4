package unnamed;

/**
 * A class descriptor, under the name that one level of the model class hierarchy gives it (the descriptors of
 * document items, {@link com.drarovan.flt.document.core.master.MasterNode}, are one).
 */
public interface ChildInfo {
}
