/*
 * Marks a cell of a device's modulator grid as a paste or drop target. It keeps the fractional x
 * and y but compares and describes only the whole cell they fall in. Its track context comes from
 * the grid, and its metadata target is the grid's device. visitorType names ModulatorGridVisitor,
 * and dispatch casts the visitor to that interface and asks it to create the insertion.
 */
package com.drarovan.flt.document.core.iface.clipboard.modulator;

import com.drarovan.flt.document.core.iface.TrackContext;
import com.drarovan.flt.document.core.iface.clipboard.DocumentInsertionPoint;
import com.drarovan.flt.document.core.master.device.ModulatorGrid;
import com.drarovan.ramona.core.MetadataTarget;

import unnamed.Checks;
import unnamed.InsertionAction;
import unnamed.InsertionOwner;
import unnamed.InsertionPoint;
import unnamed.InsertionVisitor;
import unnamed.ModifierSet;

/** A cell of a device's modulator grid (x: column, y: row) where modulators are pasted or dropped. */
public final class ModulatorGridInsertionPoint extends DocumentInsertionPoint
{
    private final ModulatorGrid grid;
    private final double x;
    private final double y;

    public ModulatorGridInsertionPoint(final ModulatorGrid grid, final double x, final double y,
        final InsertionOwner owner)
    {
        super(owner);
        assert Checks.check(grid != null);
        this.grid = grid;
        this.x = x;
        this.y = y;
    }

    public ModulatorGrid getGrid()
    {
        return grid;
    }

    /** The column of the cell. */
    public int getColumn()
    {
        // Floor is used, not an int cast that truncates toward zero: x of 2.7 gives column 2, and
        // -0.5 gives column -1 rather than 0.
        return (int) Math.floor(x);
    }

    /** The row of the cell. */
    public int getRow()
    {
        return (int) Math.floor(y);
    }

    @Override
    public TrackContext getTarget()
    {
        return grid.getTrackContext();
    }

    @Override
    public Class visitorType()
    {
        return ModulatorGridVisitor.class;
    }

    @Override
    public MetadataTarget getMetadataTarget()
    {
        return grid.getDevice();
    }

    @Override
    protected boolean isSameAs(final InsertionPoint other)
    {
        // Points at x 1.2 and 1.9 on the same grid and row count as the same point, since only
        // floored cells are compared. The cast assumes the other point is of this class.
        final ModulatorGridInsertionPoint point = (ModulatorGridInsertionPoint) other;
        return grid.equals(point.grid) && getColumn() == point.getColumn() && getRow() == point.getRow();
    }

    @Override
    protected InsertionAction dispatch(final InsertionVisitor visitor, final ModifierSet modifiers)
    {
        return ((ModulatorGridVisitor) visitor).createInsertion(this, modifiers);
    }

    @Override
    protected String describe()
    {
        return "grid=" + grid + ",column=" + getColumn() + ",row=" + getRow();
    }
}
