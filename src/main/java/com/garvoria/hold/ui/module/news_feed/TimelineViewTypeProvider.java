package com.garvoria.hold.ui.module.news_feed;

import javax.annotation.Nullable;

public class TimelineViewTypeProvider {
  /**
   * 通过组合后的 key 值取出对应的卡片枚举
   */
  @Nullable
  public static TimelineViewType getViewType(int viewType) {
    return TimelineViewType.getViewType(viewType);
  }

  /**
   * 通过卡片类型和图片类型组合计算出对应枚举的 key 值
   *
   * @param cardType    卡片类型 {@link TimelineViewType.CardType}
   * @param pictureType 图片类型 {@link TimelineViewType.PictureType}，为 0 时直接使用卡片类型
   * @return 组合后的枚举 key 值
   */
  public static int calculationViewType(int cardType, int pictureType) {
    // ARTICLE with NO_PICTURE gives 1 ^ (1 << 4) = 17; HAS_COIN_ARTICLE with NO_PICTURE gives 9 ^
    // 144 = 153.
    return pictureType == 0 ? cardType : (cardType ^ (cardType << pictureType));
  }
}
