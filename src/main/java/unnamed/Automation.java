package unnamed;

/** The automation of a document element (its automated parameters), as DocumentElement names it. */
public interface Automation
{
}
