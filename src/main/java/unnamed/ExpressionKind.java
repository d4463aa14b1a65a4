package unnamed;

/** The expressions that the notes or audio of a clip can carry, each on a lane of its own. */
public enum ExpressionKind
{
   GAIN,
   PAN,
   PITCH,
   TIMBRE,
   PRESSURE,
   FORMANT
}
