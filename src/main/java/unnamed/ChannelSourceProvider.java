/*
 * Declares a source exposing two integer parameters and a channel layout.
 */
package unnamed;

public interface ChannelSourceProvider extends SourceBase {

	com.drarovan.ramona.core.IntegerParameter getPrimary();

	com.drarovan.ramona.core.IntegerParameter getSecondary();

	ChannelLayout getLayout();

}
