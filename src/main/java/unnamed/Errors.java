package unnamed;

/** The texts of errors under the name some callers use; see {@link ErrorMessages}. */
public class Errors extends ErrorMessages
{
}
