/*
 * Stand-in for Matisse (com.zhihu.matisse), which no registry serves: how the picker would draw its thumbnails. The system
 * picker that this stand-in opens draws its own, so nothing is asked of it.
 */
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
