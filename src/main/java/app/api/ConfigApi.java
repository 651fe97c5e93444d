/*
 * Declares no members of its own and only extends ApiCallback.
 */
package app.api;

import app.mvp.base.ApiCallback;

public interface ConfigApi extends ApiCallback {
}
