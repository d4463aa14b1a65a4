/*
 * Copies every setting of one SettingsState onto another, one field at a time.
 */
package com.drarovan.flt.document.core.master;

import unnamed.SettingsState;

public class StateCopier {
    public static void copy(SettingsState source, SettingsState target) {
        target.setSource(source.getSource());
        target.setTarget(source.getTarget());
        target.setLevel(source.getLevel());
        target.setRange(source.getRange());
        target.setOffset(source.getOffset());
        target.setScale(source.getScale());
        // Some values go through the overloaded assign and put rather than named setters. The
        // overload chosen depends on each getter's type.
        target.assign(source.getShape());
        target.put(source.getDepth());

        target.assign(source.getCurve());
        target.put(source.getRate());
        target.assign(source.getPhase());
        target.setAmount(source.getAmount());
        target.put(source.getDelay());
        target.setMode(source.getMode());
        target.setTiming(source.getTiming());
        target.setLimit(source.getLimit());
        target.setStyle(source.getStyle());
        target.assign(source.getSpread());

        // The extras are copied as a snapshot of the source restored into the target.
        target.extras().restore(source.extras().snapshot());
    }

}
