// Stand-in for the date picker library's wheel base class (library unidentified, not served; app sets Wheel.rowHeight/visibleRows).
package datepicker;

import android.content.Context;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * Vertical wheel of {@code count} rows, each {@link #rowHeight} px high, {@link #visibleRows} rows visible; the row
 * at the vertical centre is the selected one. Drag and fling scroll it, and it settles on a row.
 */
public abstract class Wheel extends View {

    /** Row height in px; set by the app before a picker is built (0 = 50dp). */
    public static int rowHeight;
    /** Visible row count; set by the app before a picker is built (0 = 5). */
    public static int visibleRows;

    /** Told when the wheel settles on another row. */
    public interface OnSelectedListener {
        void onSelected(Wheel wheel, int index);
    }

    protected final int itemHeight;
    protected final int visibleCount;
    private final Scroller scroller;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private int count;
    private int selected;
    /** Scroll position in px: {@code index * itemHeight} puts row {@code index} at the centre. */
    private float position;
    private float lastY;
    private OnSelectedListener listener;

    public Wheel(Context context) {
        super(context);
        itemHeight = rowHeight > 0 ? rowHeight : Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics()));
        visibleCount = visibleRows > 0 ? visibleRows : 5;
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public int getCount() {
        return count;
    }

    /** Sets the row count; the selection is kept inside the new range. */
    public void setCount(int count) {
        this.count = count;
        setSelectedIndex(Math.min(selected, Math.max(0, count - 1)));
    }

    public int getSelectedIndex() {
        return selected;
    }

    public void setSelectedIndex(int index) {
        scroller.forceFinished(true);
        selected = index;
        position = index * itemHeight;
        invalidate();
    }

    /** Current scroll position in rows (fractional while moving). */
    protected float getScrollRows() {
        return position / itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * visibleCount, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                position = clamp(position - (event.getY() - lastY));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    scroller.fling(0, Math.round(position), 0, -velocity, 0, 0, 0, maxPosition());
                    scroller.setFinalY(Math.round((float) scroller.getFinalY() / itemHeight) * itemHeight);
                    invalidate();
                } else {
                    snap();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            position = scroller.getCurrY();
            if (scroller.isFinished()) {
                settle();
            }
            invalidate();
        }
    }

    /** Scrolls to the nearest row. */
    private void snap() {
        int from = Math.round(position);
        int target = Math.round(position / itemHeight) * itemHeight;
        if (from == target) {
            settle();
        } else {
            scroller.startScroll(0, from, 0, target - from);
            invalidate();
        }
    }

    /** Rests on the nearest row and reports a changed selection. */
    private void settle() {
        int index = Math.max(0, Math.min(count - 1, Math.round(position / itemHeight)));
        position = index * itemHeight;
        if (index != selected) {
            selected = index;
            if (listener != null) {
                listener.onSelected(this, index);
            }
        }
        invalidate();
    }

    private int maxPosition() {
        return Math.max(0, count - 1) * itemHeight;
    }

    private float clamp(float value) {
        return Math.max(0, Math.min(maxPosition(), value));
    }
}
