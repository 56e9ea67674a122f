/*
 * Three-state enum, FALL, RISE or SAME, with no fields or methods.
 */
package com.garvoria.hold.common.constant;

public enum RFState {
    FALL, RISE, SAME
}
