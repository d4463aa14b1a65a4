package unnamed;

/** An item shown with a label on a timeline (a clip with automation, a marker): what clip editors edit into. */
public interface LabelledItem
{
}
