package unnamed;

/** The state of a track or clip as its editor shows it: {@link Bindings} of its names and values. */
public class PluginStateSource extends Bindings
{
}
