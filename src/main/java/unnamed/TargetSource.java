package unnamed;

/** Something that targets (automation, modulation, an editor's item target) can be made for: a parameter. */
public interface TargetSource
{
}
