/*
 * Lists the timeline card kinds, each pairing a card type with a picture type. It keeps a lookup
 * from the combined int key, computed by TimelineViewTypeProvider.calculationViewType, back to the
 * constant. Adapters use that key as a RecyclerView view type and resolve it through getViewType,
 * which returns null for any key no constant produced.
 */
package com.garvoria.hold.ui.module.news_feed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

public enum TimelineViewType {

  ARTICLE_NO_PICTURE(CardType.ARTICLE, PictureType.NO_PICTURE),
  ARTICLE_SINGLE_PICTURE(CardType.ARTICLE, PictureType.SINGLE_PICTURE),
  ARTICLE_THREE_PICTURE(CardType.ARTICLE, PictureType.THREE_PICTURE),

  NEWS_LETTER_NO_PICTURE(CardType.NEWS_LETTER, PictureType.NO_PICTURE),
  NEWS_LETTER_SINGLE_PICTURE(CardType.NEWS_LETTER, PictureType.SINGLE_PICTURE),
  NEWS_LETTER_THREE_PICTURE(CardType.NEWS_LETTER, PictureType.THREE_PICTURE),

  COMMON_SUBJECT(CardType.COMMON_SUBJECT),

  HAS_COIN_ARTICLE_NO_PICTURE(CardType.HAS_COIN_ARTICLE, PictureType.NO_PICTURE),
  HAS_COIN_ARTICLE_SINGLE_PICTURE(CardType.HAS_COIN_ARTICLE, PictureType.SINGLE_PICTURE),
  HAS_COIN_ARTICLE_THREE_PICTURE(CardType.HAS_COIN_ARTICLE, PictureType.THREE_PICTURE),

  FENXIBAO_COMMENT(CardType.FENXIBAO_COMMENT),

  HOT_RANK_ARTICLE_NO_PICTURE(CardType.HOT_RANK_ARTICLE, PictureType.NO_PICTURE),
  HOT_RANK_ARTICLE_SINGLE_PICTURE(CardType.HOT_RANK_ARTICLE, PictureType.SINGLE_PICTURE),
  HOT_RANK_ARTICLE_THREE_PICTURE(CardType.HOT_RANK_ARTICLE, PictureType.THREE_PICTURE),

  @Deprecated
  WEIBO(CardType.WEIBO),

  COMMUNITY_POST(CardType.COMMUNITY_POST);

  TimelineViewType(int cardType, int pictureType) {
    mCardType = cardType;
    mPictureType = pictureType;
  }

  /**
   * A picture type of 0 makes the key the card type itself, so COMMON_SUBJECT gives 8.
   */
  TimelineViewType(int cardType) {
    this(cardType, 0);
  }

  private final int mCardType;
  private final int mPictureType;

  /**
   * This must stay declared above the static block, since static initializers run in textual order
   * and the block fills this map.
   */
  private static final Map<Integer, TimelineViewType> sViewHolderTypePool = new ConcurrentHashMap<>();

  static {
    for (TimelineViewType type : values()) {
      // The keys of all constants are distinct, so no put overwrites another.
      // HAS_COIN_ARTICLE_SINGLE_PICTURE gives 9 ^ (9 << 5) = 9 ^ 288 = 297, while
      // NEWS_LETTER_SINGLE_PICTURE gives 2 ^ 64 = 66.
      sViewHolderTypePool.put(TimelineViewTypeProvider.calculationViewType(type.getCardType(), type.getPictureType()), type);
    }
  }

  @Nullable
  public static TimelineViewType getViewType(int viewType) {
    return sViewHolderTypePool.get(viewType);
  }

  public int getCardType() {
    return mCardType;
  }

  public int getPictureType() {
    return mPictureType;
  }

  public interface CardType {
    int ARTICLE = 1;
    int NEWS_LETTER = 2;
    int COMMON_SUBJECT = 8;
    int HAS_COIN_ARTICLE = 9;
    int FENXIBAO_COMMENT = 10;
    int HOT_RANK_ARTICLE = 11;
    int COMMUNITY_POST = 12;

    @Deprecated
    int WEIBO = 99;
  }


  /**
   * These values serve as the shift count in the combined key, so each picture type places a copy
   * of the card type in different bits.
   */
  public interface PictureType {
    int NO_PICTURE = 4;
    int SINGLE_PICTURE = 5;
    int THREE_PICTURE = 6;
  }
}
