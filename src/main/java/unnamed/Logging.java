package unnamed;

/** The program's log (the assertion helper under this name). */
public class Logging extends Checks
{
}
