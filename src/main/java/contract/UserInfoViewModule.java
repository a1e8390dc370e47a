/*
 * Callbacks a presenter calls with results: one for a version check, and three for what a people
 * load produced (a list, nothing, or an error).
 */
package contract;

import com.jess.arms.mvp.IView;
import com.wellenia.pp.mvp.model.entity.User;
import com.wellenia.pp.mvp.model.entity.Version;

import java.util.List;

/**
 * People-list view: the server's version, the loaded people, the empty and the error view.
 */
public interface UserInfoViewModule extends IView {

    void showVersion(Version version);

    void showUsers(List<User> users);

    void showEmpty();

    void showSearchError();
}
