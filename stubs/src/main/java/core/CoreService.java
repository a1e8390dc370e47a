// Stand-in for the MVP framework's repository manager (MVPArms IRepositoryManager): hands out Retrofit services.
package core;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

public class CoreService {
    private final Retrofit retrofit;
    private final Map<Class<?>, Object> services = new HashMap<>();

    public CoreService(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object instance = services.get(service);
        if (instance == null) {
            instance = retrofit.create(service);
            services.put(service, instance);
        }
        return (T) instance;
    }
}
