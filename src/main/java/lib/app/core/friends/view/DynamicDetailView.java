package lib.app.core.friends.view;

import app.mvp.base.ApiCallback;

/**
 * Receives DynamicDetailPerster's replies: the post, likes and comments.
 */
public interface DynamicDetailView extends ApiCallback {
}
