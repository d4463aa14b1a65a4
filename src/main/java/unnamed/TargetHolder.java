package unnamed;

/** What a parameter can take as its target (a {@link ValueTarget}). */
public interface TargetHolder {
}
