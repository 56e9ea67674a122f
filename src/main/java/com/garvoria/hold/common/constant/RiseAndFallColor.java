/*
 * Two-constant enum; each constant names which colour marks a rise.
 */
package com.garvoria.hold.common.constant;

public enum RiseAndFallColor {
    //红跌绿涨，红涨绿跌
    RED_FALL_GREEN_RISE, RED_RISE_GREEN_FALL
}
