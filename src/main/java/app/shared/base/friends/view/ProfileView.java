/*
 * Declares nothing itself; a profile screen gets every reply through ApiCallback's methods.
 */
package app.shared.base.friends.view;

import app.mvp.base.ApiCallback;

public interface ProfileView extends ApiCallback {
}
