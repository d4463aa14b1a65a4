package unnamed;

/** A panel that edits the sample of a sampler and can show the analysis of it. */
public interface ISamplerPanel extends IResourcePanel
{
}
