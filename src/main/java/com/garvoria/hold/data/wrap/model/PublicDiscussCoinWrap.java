/*
 * Maps a public discussion coin onto category terms: the model's id serves as the category id and
 * its symbol as the category name, next to its subject id.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.PublicDiscussCoin;

public class PublicDiscussCoinWrap extends BaseWrap<PublicDiscussCoin> {
    public PublicDiscussCoinWrap(PublicDiscussCoin originalObject) {
        super(originalObject);
    }

    public String getCoinCategoryId() {
        return getOriginalObject().getId();
    }

    public String getCoinCategoryName() {
        return getOriginalObject().getSymbol();
    }

    public String getSubjectId() {
        return getOriginalObject().getSubjectId();
    }
}
