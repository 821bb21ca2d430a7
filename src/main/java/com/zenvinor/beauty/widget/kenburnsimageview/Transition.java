package com.zenvinor.beauty.widget.kenburnsimageview;

/**
 * One move of the shown part of an image, handed out by a TransitionGenerator and reported to a
 * TransitionListener. Nothing in the app reads its parts.
 */
public class Transition {
}
