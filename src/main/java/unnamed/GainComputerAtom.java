/*
 * Atom type for GainComputer: one shared INSTANCE, built with label "gain_computer_atom" and ID
 * 323, adds itself to AtomType.REGISTRY when registerAll is called.
 */
package unnamed;

import java.util.List;

public class GainComputerAtom extends AtomType {

    public static final GainComputerAtom INSTANCE = new GainComputerAtom();

    private GainComputerAtom() {
        super("gain_computer_atom", 323);
    }

    protected GainComputerAtom(String label, int subclassID) {
        super(label, subclassID);
    }

    @Override
    public void registerAll() {
        this.register(AtomType.REGISTRY);
    }

    @Override
    protected void register(List processorTypes) {
        super.register(processorTypes);
    }

    @Override
    public void setup() {
        super.setup();
    }

    @Override
    public Class getType() {
        return GainComputer.class;
    }

    @Override
    public String getLabel() {
        // Reports "dynamics", not the "gain_computer_atom" label given to the base constructor.
        return "dynamics";
    }
}
