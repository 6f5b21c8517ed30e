package app.notifications.details;

import androidx.lifecycle.ViewModel;

import app.notifications.data.NotificationsDao;

/**
 * View model of one logged notification, made by the fragment component's factory.
 */
public final class NotificationDetailsViewModel extends ViewModel {
    private final NotificationsDao notificationsDao;

    private final int id;

    public interface NotificationDetailsFactory {
        NotificationDetailsViewModel create(int id);
    }

    public NotificationDetailsViewModel(NotificationsDao notificationsDao, int id) {
        this.notificationsDao = notificationsDao;
        this.id = id;
    }
}
