/*
 * Declares getAverageTarget, which returns one double value per index.
 */
package com.garvoria.hold.chart.components;

public interface IAveragable {
    double getAverageTarget(int index);
}
