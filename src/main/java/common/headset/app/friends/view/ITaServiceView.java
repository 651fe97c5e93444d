package common.headset.app.friends.view;

import app.mvp.base.ListApiCallback;

/**
 * Receives TaServicePersenter's pages of one user's services.
 */
public interface ITaServiceView extends ListApiCallback {
}
