// Stand-in for the MVP framework's app-wide component (MVPArms AppComponent): the services every screen's component uses.
package module;

import android.content.Context;

import com.google.gson.Gson;

import core.CoreService;
import repository.RepositoryService;

public class AppModule {
    private final CoreService coreService;
    private final RepositoryService repositoryService;
    private final Gson gson;

    public AppModule(CoreService coreService, RepositoryService repositoryService, Gson gson) {
        this.coreService = coreService;
        this.repositoryService = repositoryService;
        this.gson = gson;
    }

    /**
     * The module the Application holds.
     */
    public static AppModule from(Context context) {
        return ((Holder) context.getApplicationContext()).getAppModule();
    }

    public CoreService coreService() {
        return coreService;
    }

    public RepositoryService repositoryService() {
        return repositoryService;
    }

    public Gson gson() {
        return gson;
    }

    public interface Holder {
        AppModule getAppModule();
    }
}
