package unnamed;

/** How the zones of a multisample file that overlap are played ("zone-logic" of a sample element). */
public enum ZoneLogic
{
    ALWAYS_PLAY("always-play"),
    ROUND_ROBIN("round-robin");

    private final String label;

    ZoneLogic(final String label)
    {
        this.label = label;
    }

    public String getLabel()
    {
        return this.label;
    }

    /** An absent or unknown label plays always, as files written before round robin existed mean. */
    public static ZoneLogic fromLabel(final String label)
    {
        for (final ZoneLogic logic : values())
        {
            if (logic.label.equals(label))
                return logic;
        }
        return ALWAYS_PLAY;
    }
}
