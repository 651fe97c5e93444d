package app.shared.base.friends.view;

import app.mvp.base.ListApiCallback;

/**
 * Receives MeetPersenter's replies: single results and pages of meets, people and industries.
 */
public interface MeetView extends ListApiCallback {
}
