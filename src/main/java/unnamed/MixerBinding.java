/*
 * Declares nothing new and inherits everything from ComponentBinding.
 */
package unnamed;

public interface MixerBinding extends ComponentBinding
{
}
