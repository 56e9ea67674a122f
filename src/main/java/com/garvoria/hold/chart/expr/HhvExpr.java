/*
 * Returns the highest value of operand A over the last mRange bars, the current input included,
 * taking earlier values from the range buffer.
 */
package com.garvoria.hold.chart.expr;

public class HhvExpr extends RangeExpr {

    public HhvExpr(Expr exprA, Expr exprB) {
        super(exprA, exprB);
    }

    @Override
    public double calcResult(int dateIndex, double result) {
        int bseq;

        if (dateIndex > 0) {
            // The window start clamps at 0. Range 3 at index 5 scans indices 3 and 4, and index 0
            // returns just the input.
            bseq = Math.max(0, dateIndex - mRange + 1);
            for (int i = bseq; i < dateIndex; i++) {
                RangeBuffer buffer = mBuffer.getBySequence(i);
                if (result < buffer.resultA)
                    result = buffer.resultA;
            }
        }

        return result;
    }
}
