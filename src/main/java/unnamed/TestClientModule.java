package unnamed;

/** The log and checks of the test client (the assertion helper under this name). */
public class TestClientModule extends Checks
{
}
