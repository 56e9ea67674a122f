/*
 * A tag item with an id and a display name, parcelable so lists of them fit in intent extras.
 */
package com.garvoria.hold.ui.module.main.quotation.selection_coin.edit;

import android.os.Parcelable;

public interface SelectTagBean extends Parcelable {
    String getId();

    String getName();
}
