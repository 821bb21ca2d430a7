package com.zenvinor.beauty.model;

/**
 * A topic of an item's topic list (topic/topicList).
 */
public class TopicPost extends BaseTopicPost<GalleryPhotoPath> {
}
