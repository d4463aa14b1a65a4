package unnamed;

/** How a slider is drawn: a full bar, a thin bar for compact rows, or a knob. */
public enum SliderStyle
{
   DEFAULT,
   COMPACT,
   KNOB
}
