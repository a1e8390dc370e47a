package event;

/**
 * Posted once a login or registration has stored the account token: screens showing the login
 * state switch to the logged-in view.
 */
public class LoginEvent {
}
