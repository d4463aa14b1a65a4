/*
 * Defines shared Modifier keys and two Query groups for clipboard operations. Each Query.create
 * call binds a query name to Match entries that pair a Modifier with a Placement or ChoiceOption
 * value. The keys used only inside a query stay private, so outside code reaches them through that
 * query alone.
 */
package com.drarovan.flt.document.core.iface.clipboard;

import unnamed.Match;
import unnamed.Modifier;
import unnamed.Placement;
import unnamed.Query;

public final class ClipboardProperties {
    public static final Modifier layerKey = new Modifier("layer");
    public static final Modifier quantizeTimeKey = new Modifier("quantize_time");
    private static final Modifier bouncePreFxKey = new Modifier("bounce_pre_fx");
    private static final Modifier bouncePreFaderKey = new Modifier("bounce_pre_fader");
    private static final Modifier bouncePostFaderKey = new Modifier("bounce_post_fader");
    /**
     * The three private bounce keys map one-to-one onto Placement.PRE_FX, PRE_FADER and
     * POST_FADER. Adding a bounce point means adding both a key and a Match here.
     */
    public static final Query bouncePointKind = Query.create(
            "bounce_point", new Match(bouncePreFxKey, Placement.PRE_FX),
                    new Match(bouncePreFaderKey, Placement.PRE_FADER),
                    new Match(bouncePostFaderKey, Placement.POST_FADER));
    public static final Modifier copyDevicesKey = new Modifier("copy_devices");
    private static final Modifier insertSegmentsModulatorKey = new Modifier("insert_as_segments_modulator");
    private static final Modifier insertCurvesModulatorKey = new Modifier("insert_as_curves_modulator");
    /**
     * Uses the same pattern with two private keys mapped to ChoiceOption.SEGMENTS and
     * ChoiceOption.CURVES.
     */
    public static final Query curveModulatorKind = Query.create(
            "curve_modulator_kind",
            new Match(insertSegmentsModulatorKey, com.drarovan.flt.packaging.core.ChoiceOption.SEGMENTS),
                    new Match(insertCurvesModulatorKey, com.drarovan.flt.packaging.core.ChoiceOption.CURVES));
}
