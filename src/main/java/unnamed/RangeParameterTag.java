package unnamed;

/** The tag of a lane whose values are of a ranged parameter: where its default value lies in the lane. */
public interface RangeParameterTag extends TimelineTag
{
   DefaultPosition getDefaultPosition();
}
