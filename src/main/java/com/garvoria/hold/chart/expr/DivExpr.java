/*
 * Divides operand A by operand B at a bar index, with its own handling of zeros.
 */
package com.garvoria.hold.chart.expr;

public class DivExpr extends OpABExpr {

    static private final boolean DEBUG = false;

    public DivExpr(Expr exprA, Expr exprB) {
        super(exprA, exprB);
    }

    @Override
    public double execute(int dateIndex) {
        double r1, r2;
        r1 = mExprA.execute(dateIndex);
        r2 = mExprB.execute(dateIndex);

        // A zero numerator returns 0 even when B is zero. A nonzero numerator over zero gives
        // ±1,000,000 instead of infinity, so -3/0 gives -1000000.
        if (r1 != 0) {
            final double max_value = 1000000;

            if (r2 == 0) {
                r1 = r1 > 0 ? max_value : -max_value;
            } else {
                r1 /= r2;
            }
        }

        return r1;
    }

    @Override
    public String getExprName() {
        return "DIV";
    }
}
