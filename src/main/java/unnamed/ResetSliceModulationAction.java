/*
 * Builds an action, labelled with the target's name, that sets one of a slice's three modulation
 * amounts back to zero.
 */
package unnamed;

class ResetSliceModulationAction extends ConsumerWidget {

    public ResetSliceModulationAction(SampleSliceEditor sampler, Slice slice, SliceMode target) {
        super(Messages.format("mouse.sampler.reset_slice_modulation.desc", target.getName()), (ActionContext ctx) -> {
            // A slice without modulation is left untouched, and a target other than P1, P2 or P3
            // falls through the switch and changes nothing.
            if (slice.hasModulation()) {
                switch (target) {
                    case P1:
                        slice.setModulation1(0);
                        break;
                    case P2:
                        slice.setModulation2(0);
                        break;
                    case P3:
                        slice.setModulation3(0);
                        break;
                }
            }
        });
    }

}
