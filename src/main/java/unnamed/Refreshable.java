package unnamed;

/**
 * A document element that brings itself up to date when what it shows changes (a selector of providers, ...);
 * see also {@link com.drarovan.flt.document.core.iface.Refreshable} for derived data refreshed on request.
 */
public interface Refreshable {
}
