/*
 * Test helper run before screen tests. It resets ARouter, registers the generated route classes
 * found on the test class path, initialises ARouter for the given Application, and then drops
 * EventBus's default instance. Registration must come after destroy and before init, so the two
 * ARouter calls frame the loop.
 */
package com.wellenia.pp;

import android.app.Application;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import org.greenrobot.eventbus.EventBus;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collections;

/**
 * ARouter.init finds the arouter-compiler output (and arouter-api's own routes) by scanning the APK's dex
 * files; under Robolectric there are none, so it loads 0 routes. This re-initialises ARouter for the
 * current test's Application after registering the route classes found on the class path, as the
 * arouter-register Gradle plugin would (private LogisticsCenter.register, by reflection).
 */
public final class ARouterTestRoutes {
    /**
     * Package of the generated route classes; it is turned into a resource path to find their
     * directories on the class path.
     */
    private static final String PKG = "com.alibaba.android.arouter.routes";

    public static void init(Application app) throws Exception {
        ARouter.openDebug();                        // destroy() only works in debug mode
        try {
            ARouter.getInstance().destroy();        // forget the Application and routes of an earlier test
        } catch (InitException notInitialisedYet) {
            // first use in this JVM
        }
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        for (URL dir : Collections.list(ARouterTestRoutes.class.getClassLoader().getResources(PKG.replace('.', '/')))) {
            // Only directories on disk can be listed this way, so route classes inside jar files
            // are skipped.
            if (!"file".equals(dir.getProtocol())) continue;
            for (String f : new File(dir.toURI()).list()) {
                // Only files named ARouter$$Root$$…, ARouter$$Providers$$… or
                // ARouter$$Interceptors$$… are passed to register; every other file in the
                // directory is ignored.
                if (f.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$\\w+\\.class")) {
                    // register is static, so the target is null; its argument is the class name,
                    // which is the file name without .class.
                    register.invoke(null, PKG + "." + f.substring(0, f.length() - ".class".length()));
                }
            }
        }
        ARouter.init(app);   // scans no dex files, keeps the registered routes, finds its interceptor service
        // EventBus's default instance outlives a test too: screens an earlier test left open would still receive
        // this test's events (on that test's Application)
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Clearing the static field makes the next EventBus.getDefault() build a fresh bus.
        bus.set(null, null);
    }
}
