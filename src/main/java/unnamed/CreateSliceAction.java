/*
 * Builds a described action that, when run, adds a slice to the editor's view at the position
 * computed from the given time and the context's pointer position.
 */
package unnamed;

class CreateSliceAction extends ConsumerWidget {

    public CreateSliceAction(SampleSliceEditor sampler, double position) {
        super(Messages.get("mouse.sampler.create_slice.desc"), (ActionContext ctx) -> {
            sampler.getView().addSlice(sampler.slicePositionAt(position, ctx.getPosition()));
        });
    }

}
