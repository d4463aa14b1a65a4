/*
 * Names three loop modes, turns each into a text label with getLabel, and turns labels back into
 * modes with fromLabel.
 */
package unnamed;

public enum LoopMode2
{
	OFF(0),

	LOOP(1),

	PING_PONG(2);

	/**
	 * @param id
	 *            The id of the LoopMode.
	 */
	private LoopMode2(int id)
	{
		this.value = id;
	}

	public String getLabel()
	{
		switch (this)
		{
		case OFF:
			return "off";
		case LOOP:
			return "loop";
		case PING_PONG:
			return "ping-pong";
		default:
			throw new IllegalStateException();
		}
	}

	public static LoopMode2 fromLabel(String label)
	{
		LoopMode2 mode;
		// "sustain" also maps to LOOP and any unknown label falls back to OFF, so "sustain" comes
		// back as "loop". A null label throws NullPointerException from the string switch.
		switch (label)
		{
		case "off":
			mode = OFF;
			break;
		case "loop":
			mode = LOOP;
			break;
		case "sustain":
			mode = LOOP;
			break;
		case "ping-pong":
			mode = PING_PONG;
			break;
		default:
			mode = OFF;
		}
		return mode;
	}

	/**
	 * 0: Off 1: Loop 2: Ping-Pong
	 */
	private final int value;
}
