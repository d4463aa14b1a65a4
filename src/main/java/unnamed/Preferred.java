package unnamed;

/** A detail that a view shows in preference to its fallback, while it has one (a scene, a device). */
public interface Preferred extends Detail
{
}
