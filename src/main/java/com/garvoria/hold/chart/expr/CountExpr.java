/*
 * Counts the bars in the last mRange bars, the current one included, where operand A is nonzero.
 */
package com.garvoria.hold.chart.expr;

public class CountExpr extends RangeExpr {
    public CountExpr(Expr exprA, Expr exprB) {
        super(exprA, exprB);
    }

    @Override
    public double calcResult(int dateIndex, double result) {
        int sum = 0;
        if (result != 0) {
            ++sum;
        }

        // The window start clamps at 0, so range 5 at index 2 scans indices 0 and 1 plus the
        // current bar. Range 0 counts only the current bar.
        int bseq = Math.max(0, dateIndex - mRange  + 1);

        for (int i = bseq; i < dateIndex; i ++) {
            RangeBuffer buffer = mBuffer.getBySequence(i);
            if (buffer.resultA != 0) {
                ++sum;
            }
        }

        return sum;
    }
}
