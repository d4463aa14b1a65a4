package unnamed;

/**
 * A lane of a timeline that clips are painted in; a paint target keeps the handles of the clips it shows by lane
 * ({@link PaintTarget#getHandle}).
 */
public interface TimelineLane
{
}
