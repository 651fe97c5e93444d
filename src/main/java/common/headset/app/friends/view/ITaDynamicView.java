package common.headset.app.friends.view;

import app.mvp.base.ListApiCallback;

/**
 * Receives TaDynamicPersenter's pages of one user's posts and the replies to likes and comments.
 */
public interface ITaDynamicView extends ListApiCallback {
}
