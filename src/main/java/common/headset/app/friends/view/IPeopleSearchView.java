package common.headset.app.friends.view;

import app.mvp.base.ListApiCallback;

/**
 * Receives PeoplSearchPersenter's pages of people found by keyword.
 */
public interface IPeopleSearchView extends ListApiCallback {
}
