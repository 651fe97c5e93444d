package common.headset.app.friends.view;

import app.mvp.base.ListApiCallback;

/**
 * Receives PeoplePersenter's pages of people.
 */
public interface IPeopleView extends ListApiCallback {
}
