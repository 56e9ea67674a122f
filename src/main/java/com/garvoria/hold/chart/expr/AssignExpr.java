/*
 * Caches the operand's value per bar index in a growing list and exposes it under a label that
 * parameter changes can rename. assign(i) must run for an index before execute(i) reads it, and
 * any indices skipped on the way are filled with NaN. As an Observer, it rebuilds the output label
 * from the fixed id plus the notified value.
 */
package com.garvoria.hold.chart.expr;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class AssignExpr extends OpAExpr implements Observer {

    private final String mLable;
    private String mOutLable;
    private List<Double> mBuffer;

    public AssignExpr(Expr exprA, String id) {
        super(exprA);
        mLable = id;
        mOutLable = id;
        mBuffer = new ArrayList<>();
    }

    public int getFirstIndex() {
        // Returns -1 while nothing has been assigned.
        return mBuffer.size() > 0 ? 0 : -1;
    }

    public int getLastIndex() {
        // The list size is one past the highest assigned index.
        return mBuffer.size();
    }

    public void assign(int dateIndex) {
        while (dateIndex >= mBuffer.size()) {
            mBuffer.add(Double.NaN);
        }

        mBuffer.set(dateIndex, mExprA.execute(dateIndex));
    }

    @Override
    public double execute(int dateIndex) {
        // Reading an index at or beyond the list size throws IndexOutOfBoundsException, so assign
        // must come first.
        return mBuffer.get(dateIndex);
    }

    @Override
    public void clear() {
        super.clear();
        mBuffer.clear();
    }

    @Override
    public String getExprName() {
        return mOutLable;
    }

    @Override
    public void update(Observable observable, Object newValue) {
        if (newValue instanceof Double) {
            double d = (double) newValue;
            // Whole numbers lose their fraction: id "MA" with 12.0 gives "MA12". Other values
            // append their string form, as in "MA2.5".
            if (d % 1 == 0) {
                long i = (long) d;
                mOutLable = mLable + i;
                return;
            }
        }

        mOutLable = mLable + newValue;
    }
}
