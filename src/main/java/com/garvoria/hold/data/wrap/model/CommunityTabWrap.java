/*
 * Presents a CommunityTab's subject fields under topic names: subject id, subject and subject type
 * are returned unchanged as topic id, title and type.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.CommunityTab;

public class CommunityTabWrap extends BaseWrap<CommunityTab> {
    public CommunityTabWrap(CommunityTab data) {
        super(data);
    }
    public String getTopicId(){
        return getOriginalObject().getSubjectId();
    }
    public String getTopicTitle(){
        return getOriginalObject().getSubject();
    }
    public int getTopicType(){
        return getOriginalObject().getSubjectType();
    }
}
