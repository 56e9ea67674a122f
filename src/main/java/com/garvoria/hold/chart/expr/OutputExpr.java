/*
 * An AssignExpr that also carries a drawing style for its cached series, with Line as the default.
 */
package com.garvoria.hold.chart.expr;

public class OutputExpr extends AssignExpr {

    private OutputStyle mStyle;

    public OutputExpr(Expr exprA, String id) {
        this(exprA, id, null);
    }

    public OutputExpr(Expr exprA, String id , OutputStyle style) {
        super(exprA, id);

        // A null style becomes Line, so style() never returns null.
        if (style == null) {
            style = OutputStyle.Line;
        }
        mStyle = style;
    }

    public OutputStyle style() {
        return mStyle;
    }

    public enum  OutputStyle {
        None, Line, VolumeStick, MACDStick, SARPoint
    }
}
