/*
 * A bounded integer parameter used as a constant expression: execute returns the stored value at
 * every bar index. setValue maps -1 to the default and clamps other values into the min–max range.
 * Once observers have been added, it passes the effective value to the shared observable, which is
 * how AssignExpr labels follow the parameter.
 */
package com.garvoria.hold.chart.expr;

import com.garvoria.hold.chart.components.ValueObservable;

import java.util.Observer;

public class ParameterExpr extends Expr {

    private ValueObservable mObservable;
    private int mMinValue;
    private int mMaxValue;
    private int mDefaultValue;
    private String mExprName;

    public ParameterExpr(int value, int minValue, int maxValue, int nDefaultValue) {
        this(value, minValue, maxValue, nDefaultValue, "");
    }

    public ParameterExpr(int value, int minValue, int maxValue, int nDefaultValue, String exprName) {
        mMinValue = minValue;
        mMaxValue = maxValue;
        mDefaultValue = nDefaultValue;
        mExprName = exprName;

        // No observer exists yet, so the starting value is only mapped and clamped.
        setValue(value);
    }

    @Override
    public double execute(int dateIndex) {
        return getValue();
    }

    @Override
    public void setValue(double value) {
        // The -1 check comes first, so -1 always maps to the default. Example: with min 2, max 100
        // and default 12, input -1 gives 12, 0 gives 2, and 250 gives 100.
        if (value == -1) {
            super.setValue(mDefaultValue);
        } else if (value < mMinValue) {
            super.setValue(mMinValue);
        } else if (value > mMaxValue) {
            super.setValue(mMaxValue);
        } else {
            super.setValue(value);
        }
        // Observers get the value in effect (default or clamped), boxed to Double, so an
        // AssignExpr observer shows 12, not 12.0.
        if (null != mObservable) {
            mObservable.setValue(getValue());
            mObservable.notifyObservers(getValue());
        }
    }

    public void addObserver(Observer o) {
        // The observable is created on the first observer; until then getObservable returns null.
        if (null == mObservable) {
            mObservable = new ValueObservable();
        }
        mObservable.addObserver(o);
    }

    public ValueObservable getObservable() {
        return mObservable;
    }

    public int getIntValue() {
        // The cast truncates toward zero, so a stored 12.7 reads as 12.
        return (int) super.getValue();
    }

    public int getMinValue() {
        return mMinValue;
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    public int getDefaultValue() {
        return mDefaultValue;
    }

    @Override
    public String getExprName() {
        return mExprName;
    }
}
