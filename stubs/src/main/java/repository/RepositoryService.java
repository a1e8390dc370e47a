// Stand-in for the global RxJava error handler (RxErrorHandler): a failed request shows its reason.
package repository;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import retrofit2.HttpException;

public class RepositoryService {
    private final Context context;

    public RepositoryService(Context context) {
        this.context = context.getApplicationContext();
    }

    public void handleError(Throwable t) {
        t.printStackTrace();
        // Builds and toasts the message itself; RxErrorHandler passes errors to its configured
        // ResponseErrorListener.
        String message = t instanceof HttpException ? "服务器错误 " + ((HttpException) t).code() : "网络错误：" + t.getMessage();
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }
}
