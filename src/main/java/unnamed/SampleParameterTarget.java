package unnamed;

/** Where the per-key values of a sample voice parameter go (the engine's voice table). */
public interface SampleParameterTarget
{
    void setInitialValue(int index, float value);

    /** Level 0..1. */
    void setLevel(int index, float value);

    void setOffset(int index, float value);

    /** Pan -1 (left) .. 1 (right). */
    void setPan(int index, float value);

    void setGain(int index, float value);
}
