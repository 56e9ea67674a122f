/*
 * Computes the parabolic stop-and-reverse value for each bar from the evaluation context's highs
 * and lows. Operands A (lookback used on reversal), B (step in percent) and C (AF cap in percent)
 * are read on the first call after clear(). Each bar's side, SAR, extreme point and AF are kept in
 * mBuffer at the bar's own index and built from the previous bar's entry, so bar i-1 must be
 * evaluated before bar i.
 */
package com.garvoria.hold.chart.expr;

import java.util.ArrayList;
import java.util.List;

// Parabolic Stop And Reverse
public class SarExpr extends OpABCExpr {
    private int mRange = -1;
    private double mStep;
    private double mMax;

    protected List<SarBuffer> mBuffer;

    public static class SarBuffer {
        public double sar = Double.NaN;
        public boolean longPos;
        public double ep; // extreme point
        public double af; // speed acceleration factor
    }

    public SarExpr(Expr expr_a, Expr expr_b, Expr expr_c) {
        super(expr_a, expr_b, expr_c);

        mBuffer = new ArrayList<>();
    }

    @Override
    public double execute(final int i) {
        if (mRange < 0) {
            mRange = (int) mExprA.execute(i);
            // Percent becomes a fraction: B = 2 and C = 20 give a step of 0.02 and a cap of 0.2.
            mStep = mExprB.execute(i) / 100.0;
            mMax = mExprC.execute(i) / 100.0;
        }

        // Entries are indexed by bar position, and a fresh entry holds a NaN SAR until it is
        // computed.
        while (i >= mBuffer.size())
            mBuffer.add(new SarBuffer());

        SarBuffer b = mBuffer.get(i);

        final int firstEvaluableIndex = getEvaluationContext().getFirstEvaluableIndex();
        // At or before the first evaluable bar, start long with SAR at the low, EP at the high and
        // AF at 0.02.
        if (firstEvaluableIndex < 0 || i <= firstEvaluableIndex) {
            b.longPos = true;
            b.sar = getEvaluationContext().getLow(i);
            b.ep = getEvaluationContext().getHigh(i);
            b.af = 0.02;
        } else {
            double high = getEvaluationContext().getHigh(i);
            double low = getEvaluationContext().getLow(i);

            SarBuffer lb = mBuffer.get(i - 1);
            // SAR moves toward the extreme point by AF: a prior SAR of 10, EP of 12 and AF of 0.02
            // give 10.04.
            b.sar = lb.sar + lb.af * (lb.ep - lb.sar);

            if (lb.longPos) {
                b.longPos = true;

                if (high > lb.ep) {
                    b.ep = high;
                    // A new high raises AF by the step, capped at the maximum: 0.19 + 0.02 with a
                    // cap of 0.2 gives 0.2.
                    b.af = Math.min(lb.af + mStep, mMax);
                } else {
                    b.ep = lb.ep;
                    b.af = lb.af;
                }

                // When the SAR rises above the low, the position flips to short. The new SAR is
                // the highest high over the last mRange bars, current bar included, never reaching
                // before the first evaluable bar: mRange 4 at bar 10 scans bars 7 to 9 plus bar
                // 10.
                if (b.sar > low) {
                    b.longPos = false;
                    {
                        int start = Math.max(i - mRange + 1, firstEvaluableIndex);
                        for (int k = start; k < i; k++) {
                            double t = getEvaluationContext().getHigh(k);
                            if (high < t) high = t;
                        }
                    }
                    b.sar = high;
                    b.ep = low;
                    b.af = 0.02;
                }
            } else {
                b.longPos = false;

                if (low < lb.ep) {
                    b.ep = low;
                    b.af = Math.min(lb.af + mStep, mMax);
                } else {
                    b.ep = lb.ep;
                    b.af = lb.af;
                }

                // Mirror of the long case: a SAR below the high flips to long, with SAR set to the
                // lowest low of the same window and AF reset to 0.02.
                if (b.sar < high) {
                    b.longPos = true;
                    {
                        int start = Math.max(i - mRange + 1, firstEvaluableIndex);
                        for (int k = start; k < i; k++) {
                            double t = getEvaluationContext().getLow(k);
                            if (low > t) low = t;
                        }
                    }
                    b.sar = low;
                    b.ep = high;
                    b.af = 0.02;
                }
            }
        }

        return b.sar;
    }

    @Override
    public void clear() {
        super.clear();
        mRange = -1;    // invalid
    }
}
