package unnamed;

/**
 * How a control shows a number value: as is, as a bipolar value around zero, or as a percentage bar.
 */
public enum ValueStyle {
   DEFAULT,
   BIPOLAR,
   BAR
}
