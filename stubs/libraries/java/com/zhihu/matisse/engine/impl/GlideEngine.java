/*
 * Stand-in for Matisse (com.zhihu.matisse), which no registry serves: the Glide ImageEngine (see ImageEngine: not drawn with here).
 */
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
