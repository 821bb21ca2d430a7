package com.zenvinor.beauty.model;

/**
 * A topic of the case list (topic/topicList).
 */
public class CaseShowPost extends BaseTopicPost<CasePhotoPath> {
}
