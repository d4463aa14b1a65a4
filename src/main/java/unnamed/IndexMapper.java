package unnamed;

/** Maps the index of a column of a painted waveform to where it starts in the sample (in the sample's time unit). */
@FunctionalInterface
public interface IndexMapper
{
   double map(int index);
}
