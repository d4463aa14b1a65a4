package unnamed;

/** The clamping helpers of {@link ClampUtil} under another name. */
public class MathUtils extends ClampUtil {
}
