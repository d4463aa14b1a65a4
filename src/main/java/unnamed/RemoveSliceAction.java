/*
 * Builds a described action that removes the given slice from the editor's view when run.
 */
package unnamed;

class RemoveSliceAction extends ConsumerWidget {

    public RemoveSliceAction(SampleSliceEditor sampler, Slice slice) {
        super(Messages.get("mouse.sampler.remove_slice.desc"), (ActionContext ctx) -> {
            sampler.getView().removeSlice(slice);
        });
    }

}
