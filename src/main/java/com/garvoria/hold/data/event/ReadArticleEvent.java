/*
 * Carries the id of an article that was read; create is the only way to construct it.
 */
package com.garvoria.hold.data.event;

public class ReadArticleEvent {
  private int mArticleId;

  public static ReadArticleEvent create(int articleId) {
    return new ReadArticleEvent(articleId);
  }

  private ReadArticleEvent(int articleId) {
    mArticleId = articleId;
  }

  public int getArticleId() {
    return mArticleId;
  }
}
