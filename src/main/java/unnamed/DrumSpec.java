package unnamed;

/**
 * A drum type, color and label
 */
public class DrumSpec
{
	public DrumType type;
	public PaintColor color;
	public String label;

	public DrumSpec(DrumType type, PaintColor color, String label)
	{
		this.type = type;
		this.color = color;
		this.label = label;
	}
}
