package unnamed;

import com.drarovan.flt.document.core.master.device.NestedChainSend;

/** Makes the chains of a container device. */
public interface ChainFactory {
   NestedChainSend createChain();
}
