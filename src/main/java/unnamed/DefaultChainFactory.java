/*
 * Acts as both chain factory and provider; create returns a new factory on every call, and
 * createChain delegates each chain to NestedChainSend.create.
 */
package unnamed;

import com.drarovan.flt.document.core.master.device.NestedChainSend;

/** Makes empty chains that play on all keys. */
public final class DefaultChainFactory implements ChainFactory, ChainProvider {
   private DefaultChainFactory() {
   }

   public static DefaultChainFactory create() {
      return new DefaultChainFactory();
   }

   @Override
   public NestedChainSend createChain() {
      return NestedChainSend.create();
   }
}
