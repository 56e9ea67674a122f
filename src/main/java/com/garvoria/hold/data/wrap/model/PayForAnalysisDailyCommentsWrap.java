package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.source.model.PayForAnalysisComment;
import com.garvoria.hold.data.source.model.PayForAnalysisDailyComments;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One day's group of comments plus its date header.
 */
public class PayForAnalysisDailyCommentsWrap extends BaseWrap<PayForAnalysisDailyComments> {
    private List<PayForAnalysisCommentWrap> mComments;
    private PayForAnalysisDailyCommentsInfoWrap mDayliInfo;

    public PayForAnalysisDailyCommentsWrap(PayForAnalysisDailyComments object) {
        super(object);
    }

    public List<PayForAnalysisCommentWrap> getComments() {
        // An empty source gives the shared immutable empty list, which callers must not add to. No
        // cache is built in that case.
        if (CollectionUtil.isEmpty(getOriginalObject().getList())) {
            return Collections.emptyList();
        }

        // The wrappers are cached so the first/last flags and fold state set on them survive
        // repeated calls. The list is built once and does not follow later changes to the source
        // list.
        if (mComments == null) {
            mComments = new ArrayList<>();
            for (PayForAnalysisComment comment : getOriginalObject().getList()) {
                mComments.add(new PayForAnalysisCommentWrap(comment));
            }
        }

        return mComments;
    }

    public PayForAnalysisDailyCommentsInfoWrap getDailyInfo() {
        // Wraps getDailyList() once and reuses it.
        if (mDayliInfo == null) {
            mDayliInfo = new PayForAnalysisDailyCommentsInfoWrap(getOriginalObject().getDailyList());
        }

        return mDayliInfo;
    }
}
