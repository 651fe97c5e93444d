/*
 * Declares nothing of its own; implementers receive only ApiCallback's methods.
 */
package app.client.base.message.listener;

import app.mvp.base.ApiCallback;

public interface MessageRefreshListener extends ApiCallback {
}
