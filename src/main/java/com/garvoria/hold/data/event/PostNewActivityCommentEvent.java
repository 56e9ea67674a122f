package com.garvoria.hold.data.event;

/**
 * 发表动态评论成功后的 event
 */
public class PostNewActivityCommentEvent {
}
