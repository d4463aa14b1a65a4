package unnamed;

/** An edit of clips could not be made, under the name the clip operations give it. */
public class OperationFailedException extends EditException
{
}
