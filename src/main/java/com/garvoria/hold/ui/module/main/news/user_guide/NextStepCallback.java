/*
 * Marks a guide page that handles a next-step action; the container's button only acts for such
 * pages.
 */
package com.garvoria.hold.ui.module.main.news.user_guide;

public interface NextStepCallback {
    void onNextStep();
}
