package unnamed;

/** {@link com.drarovan.ramona.core.ActionTarget} under the name the resource classes use. */
public interface ActionTarget extends com.drarovan.ramona.core.ActionTarget {
}
