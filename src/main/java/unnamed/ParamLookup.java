package unnamed;

/**
 * Finds the parameters of a sample's data by index (the parameters of the slice envelope that a waveform view draws:
 * 1 start, 2 end, 3 fade out, 4 fade in, 5 shape): what holds the parameter, or null when there is none.
 */
public interface ParamLookup
{
   Object resolve(SampleData data, int index);
}
