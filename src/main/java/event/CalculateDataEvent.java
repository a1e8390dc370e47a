/*
 * Mutable carrier whose two fields stay null until their setters run. The setters keep the given
 * references as they are, so later changes to the list show through the event.
 */
package event;

import com.wellenia.pp.mvp.model.entity.User;
import com.wellenia.pp.ziwei.ziweio.ZiWeiFinalObject;

import java.util.List;

/** The chart hand-off: the person whose chart is on show, and the palaces of their 紫微 chart. */
public class CalculateDataEvent {
    private User user;
    private List<ZiWeiFinalObject> objects;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<ZiWeiFinalObject> getObjects() {
        return objects;
    }

    public void setObjects(List<ZiWeiFinalObject> objects) {
        this.objects = objects;
    }
}
