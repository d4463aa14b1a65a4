package unnamed;

public interface EventSelection
{
}
