package lib.app.core.friends.view;

import app.mvp.base.ListApiCallback;

/**
 * Receives DynamicPersenter's replies: pages of posts or visitors, and single results.
 */
public interface RefreshListView extends ListApiCallback {
}
