/*
 * Computes a simple moving average of operand A incrementally. Each bar starts from the previous
 * bar's stored average instead of summing the whole window again, so bars must be computed in
 * index order.
 */
package com.garvoria.hold.chart.expr;

public class MaExpr extends RangeExpr {

    private static final boolean DEBUG = false;
    private String TAG = getClass().getSimpleName();

    public MaExpr(Expr exprA, Expr exprB) {
        super(exprA, exprB);
    }

    @Override
    public double calcResult(int dateIndex, double result) {
        int range = mRange;

        // A zero range would divide by zero, so it gives NaN.
        if (range == 0) {
            return Double.NaN;
        }

        int firstEvaluableIndex = getEvaluationContext().getFirstEvaluableIndex();
        // When no bar is evaluable, the raw input passes through.
        if (firstEvaluableIndex < 0) {
            return result;
        }

        if (dateIndex > firstEvaluableIndex) {
            // Until range bars exist, a running mean is kept: inputs 2, 4, 6 from index 0 give 3
            // at index 1, then 3 × 2/3 + 6/3 = 4 at index 2.
            if (dateIndex < range + firstEvaluableIndex) {
                double bfactor = (double) (dateIndex - firstEvaluableIndex + 1);                       // 开始如果数据不够的情况，使用MA计算方式
                result = (mBuffer.getBySequence(dateIndex - 1).result * (1 - 1 / bfactor))
                        + (result / bfactor);
            } else {
                // Once the window is full, the new input is added and the input range bars back is
                // dropped. With range 3, average 4 over 2, 4, 6 and new input 8, the result is 4 +
                // (8 − 2)/3 = 6.
                result = mBuffer.getBySequence(dateIndex - 1).result
                        + (result - mBuffer.getBySequence(dateIndex - range).resultA) / range;
            }
        }

        return result;
    }

    @Override
    public String getExprName() {
        return "MA";
    }
}
