/*
 * Base for windowed expressions. Each execute evaluates operand A at pos, stores that value and
 * the subclass's calcResult in mBuffer, and returns the result, so subclasses can read earlier
 * values and results by position. The window length N comes from operand B and is read again on
 * the first execute after clear().
 */
package com.garvoria.hold.chart.expr;

/**
 * 带有Range参数的表达式(ma, sum, count)
 * <b>注意: range参数在构造时确定, clear()之后会在下次计算时重新读取</b>
 */
public abstract class RangeExpr extends OpABExpr {
    private static final boolean DEBUG = false;
    private String TAG = getClass().getSimpleName();

    protected int mRange;

    protected SequentialBuffer<RangeBuffer> mBuffer;

    public static class RangeBuffer {
        public double result;
        public double resultA;

        public RangeBuffer(double result, double resultA) {
            this.result = result;
            this.resultA = resultA;
        }
    }

    public RangeExpr(Expr expr_a, Expr expr_b) {
        super(expr_a, expr_b);

        // B is read once here and a negative value is rejected, so mRange is -1 only after
        // clear().
        final int range = (int) expr_b.getValue();
        if (range < 0) {
            throw new IllegalArgumentException("range < 0");
        }
        mRange = range;
        mBuffer = new SequentialBuffer<>(range + 1);
    }

    public double range() {
        return mRange;
    }

    private void initRange() {
        mRange = (int) mExprB.getValue();
    }

    @Override
    public double execute(final int pos) {
        if (mRange < 0) {
            initRange();
        }

        // Grows the buffer until it has an entry for pos. When positions are evaluated in
        // increasing order from 0, the last entry is the one for pos, and getLast relies on that.
        while (pos >= mBuffer.size()) {
            mBuffer.addLast(new RangeBuffer(Double.NaN, Double.NaN));
        }

        final RangeBuffer b = mBuffer.getLast();
        // resultA is stored before calcResult runs, so windows read by subclasses already include
        // the current value.
        b.resultA = mExprA.execute(pos);
        b.result = calcResult(pos, b.resultA);
        return b.result;
    }

    @Override
    public void clear() {
        super.clear();
        mRange = -1;    // invalid
        mBuffer.clear();
    }

    public abstract double calcResult(final int pos, final double va);
}
