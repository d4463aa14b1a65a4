package unnamed;

/** What the content of a lane is painted in: the paint state of its window (background, scale). */
public interface ContentArea
{
}
