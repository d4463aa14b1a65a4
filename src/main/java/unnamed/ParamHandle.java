package unnamed;

/**
 * A handle on a modulatable parameter slot of a track (what a modulation target gives for a slot name).
 */
public interface ParamHandle {
}
