package unnamed;

/**
 * A parameter whose polarity and label follow settings of its owner (a yes/no setting for bipolar, a text setting
 * for the label).
 */
public interface LinkedParameter {
}
