// Stand-in for the MVP framework's activity base (MVPArms BaseActivity), written from this app's screens.
package base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import module.AppModule;

public abstract class MvpActivity<P> extends AppCompatActivity {
    public P presenter;
    private Unbinder unbinder;

    public abstract int getLayoutId(@Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    public abstract void setupActivityComponent(@NonNull AppModule appModule);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasSubscribers(this)) {
            EventBus.getDefault().register(this);
        }
        setupActivityComponent(AppModule.from(this));
        setContentView(getLayoutId(savedInstanceState));
        unbinder = ButterKnife.bind(this);
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter instanceof com.jess.arms.mvp.BasePresenter) {
            ((com.jess.arms.mvp.BasePresenter<?, ?>) presenter).onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus refuses to register an object without @Subscribe methods.
     */
    static boolean hasSubscribers(Object target) {
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
