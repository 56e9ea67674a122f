/*
 * Extends Observable with a value setter that marks the object as changed when a different object
 * is set. bind registers an observer on a parameter and pushes the current value to it at once.
 */
package com.garvoria.hold.chart.components;

import com.garvoria.hold.chart.expr.ParameterExpr;

import java.util.Observable;
import java.util.Observer;

public class ValueObservable extends Observable {

    public static void bind(ParameterExpr parameterExpr, Observer expression) {
        parameterExpr.addObserver(expression);
        expression.update(parameterExpr.getObservable(), parameterExpr.getValue());
    }

    public void setValue(Object value) {
        // This compares references, so an equal but distinct object still marks a change.
        // notifyObservers is never called here.
        if( mObject != value ) {
            setChanged();
        }
        mObject = value;
    }

    private Object mObject;
}
