package event;

/**
 * Posted after login/registration once the local people are handled (uploaded, discarded or none):
 * the people list now lives on the server.
 */
public class UserSyncEvent {
}
