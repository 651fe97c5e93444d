/*
 * The add and remove calls mark the start and end of the time the tab follows the chat connection.
 */
package lib.shared.app.message.view;

import app.mvp.base.ApiCallback;

/**
 * The message tab as MessagePresenterImp sees it: it follows the chat connection while shown.
 */
public interface MessageView extends ApiCallback {
    void addConnectionListener();

    void removeConnectionListener();
}
