/*
 * Holds one row for IntroduceBaseInfoAdapter: a title with either a text value or a heat rating.
 * The title-and-number constructor leaves context null. The title-and-text constructor leaves
 * hotNum at 0, which makes the adapter show the text.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.introduce;

public class IntroduceBaseInfoBean {

    private String title;
    private String context;
    private float hotNum;

    public IntroduceBaseInfoBean(String title, float hotNum) {
        this.title = title;
        this.hotNum = hotNum;
    }

    public String getTitle() {
        return title;
    }

    public IntroduceBaseInfoBean(String title, String context) {
        this.title = title;
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public float getHotNum() {
        return hotNum;
    }

    public void setHotNum(float hotNum) {
        this.hotNum = hotNum;
    }
}
