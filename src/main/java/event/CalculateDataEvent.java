package event;

import com.wellenia.pp.mvp.model.entity.User;

/** The chart hand-off: the person whose chart is on show. */
public class CalculateDataEvent {
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
