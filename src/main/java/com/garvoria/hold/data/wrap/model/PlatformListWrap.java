package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.PlatformList;

import java.util.List;

public class PlatformListWrap extends BaseWrap<PlatformList> {
    public PlatformListWrap(PlatformList object) {
        super(object);
    }

    public Boolean isChanged(){
        // Only "0" counts as unchanged. Any other value counts as changed.
        if(getOriginalObject().getIs_changed().equals("0")){
            return false;
        }else {
            return true;
        }
    }

    public List<Integer> getList(){
        return getOriginalObject().getExchange_column_list();
    }


}
