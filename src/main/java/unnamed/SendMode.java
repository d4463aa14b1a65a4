package unnamed;

/** How sent data is put into the target: replacing what is there, or mixed with it. */
public enum SendMode implements SendOption
{
   REPLACE,
   MIX
}
