package unnamed;

/**
 * The musical scale of a document or a clip (the root and the notes of its mode), as document elements hand it out
 * and as modulation targets are told that it changed.
 */
public interface Scale
{
}
