package unnamed;

/** An item placed in a {@link Span} of time. */
public interface SpanEntry
{
}
