package unnamed;

/** The JSON field writer {@link Json} under another of the names the code calls it by. */
public class ReportFields extends Json {
}
