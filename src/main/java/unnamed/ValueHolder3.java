package unnamed;

public interface ValueHolder3<T>
    extends ValueHolder2<T>
{
}
