/*
 * Each show() call builds and shows a new QMUI message dialog, picking its message and buttons
 * from hasUpdate, which is fixed at construction. The listener is read only when a button is
 * tapped, so setting it after show() still takes effect. A null listener just closes the dialog.
 */
package dialog;

import android.content.Context;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.wellenia.pp.R;

/**
 * The app's update dialog, on QMUI's message dialog. With an update it offers cancel/update
 * (the listener hears which); without one it only says the app is up to date.
 */
public class UpdateDialog {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    private final Context context;
    private final boolean hasUpdate;
    private Listener listener;

    public UpdateDialog(Context context, boolean hasUpdate) {
        this.context = context;
        this.hasUpdate = hasUpdate;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context)
                .setTitle(R.string.help_update_version);
        if (hasUpdate) {
            builder.setMessage(R.string.update_found)
                    .addAction(R.string.update_cancel, (dialog, index) -> {
                        // Dismisses before calling back, so the listener's work runs with the
                        // dialog already closed.
                        dialog.dismiss();
                        if (listener != null) listener.onCancel();
                    })
                    .addAction(R.string.update_confirm, (dialog, index) -> {
                        dialog.dismiss();
                        if (listener != null) listener.onConfirm();
                    });
        } else {
            // This path has a single button and calls no listener, so onConfirm and onCancel are
            // only ever reached when an update was found.
            builder.setMessage(R.string.update_none)
                    .addAction(R.string.update_ok, (dialog, index) -> dialog.dismiss());
        }
        builder.show();
    }
}
