package unnamed;

import com.drarovan.flt.document.core.master.device.NestedChainSend;

/** The pads of a drum machine: its chains, each playing on one key. */
public interface DrumPads {

   /** The pad that plays on the key, or {@code null}. */
   NestedChainSend getPad(int key);

   /** Adds the pad (a chain with a key that no pad plays on yet). */
   void addPad(NestedChainSend pad);
}
