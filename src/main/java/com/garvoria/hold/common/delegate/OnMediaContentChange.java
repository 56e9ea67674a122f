/*
 * Package-private callback through which a content observer reports which media URI changed.
 */
package com.garvoria.hold.common.delegate;

import android.net.Uri;

interface OnMediaContentChange {

    void onChange(Uri contentUri);
}
