package unnamed;

import java.util.List;

/** A fixture that tests wire up: its input and output ports. */
public interface TestFixture
{
   List<FixtureBase.Port> getInputs();
}
