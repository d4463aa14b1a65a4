package unnamed;

/**
 * A type of a hardware-controls schema (the controls of an audio device's inputs and outputs). Its module builds it
 * in three steps, in order: {@link #initialize()}, {@link #link()} (once every type of the module is initialized) and
 * {@link #complete()}.
 */
abstract class HardwareControlsType
{
    enum Stage { NEW, INITIALIZED, LINKED, COMPLETE }

    private final String name;
    private Stage stage = Stage.NEW;

    protected HardwareControlsType(final String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public synchronized void initialize()
    {
        assert Checks.check(stage == Stage.NEW, name + " initialized twice");
        stage = Stage.INITIALIZED;
    }

    public synchronized void link()
    {
        assert Checks.check(stage == Stage.INITIALIZED, name + " linked before it was initialized");
        stage = Stage.LINKED;
    }

    public synchronized void complete()
    {
        assert Checks.check(stage == Stage.LINKED, name + " completed before it was linked");
        stage = Stage.COMPLETE;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
