/*
 * View side paired with HelpContract; showUpdateDialog must accept null.
 */
package contract;

import com.jess.arms.mvp.IView;
import com.wellenia.pp.mvp.model.entity.Version;

/**
 * Help view: shows the update dialog for the server's version (null: none).
 */
public interface HelpViewModule extends IView {

    void showUpdateDialog(Version version);
}
