package unnamed;

/**
 * A sampler slot whose sample can be exported on its own, as a single-sample multisample file (see
 * {@link SamplerSlot#exportSample(String)}).
 */
public interface ExportableSlot
{
}
