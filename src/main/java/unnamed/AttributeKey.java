package unnamed;

/** An attribute of a file that a tree walk can read for each file (only those asked for are read). */
public enum AttributeKey
{
   LAST_MODIFIED_TIME, LENGTH, IS_FILE, IS_DIRECTORY, CAN_READ, CAN_WRITE
}
