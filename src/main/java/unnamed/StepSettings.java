package unnamed;

/** A grid step for slicing by beats: its size in ticks, 24 ticks to a quarter-note beat. */
public interface StepSettings
{
    int getGridSize();
}
