package event;

/**
 * Posted when the account logs out (token cleared).
 */
public class LogoutEvent {
}
