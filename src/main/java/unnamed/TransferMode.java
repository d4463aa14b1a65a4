package unnamed;

/** How clips reach their target in a copy or move edit. */
public enum TransferMode
{
   /** The clips leave their place for the target. */
   MOVE,
   /** Copies of the clips go to the target. */
   COPY,
   /** Copies that share their content with the clips they were made from go to the target. */
   ALIAS
}
