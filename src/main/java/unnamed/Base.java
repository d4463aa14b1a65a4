package unnamed;

public interface Base
{
}
