// Stand-in for com.gjiazhe.wavesidebar.WaveSideBar (library not served); only the members the app calls.
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical index bar: draws the index items top to bottom, centred in its height, and reports the
 * item under the finger while it is touched or dragged.
 */
public class WaveSideBar extends View {

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float preferredItemHeight;
    private String[] indexItems = new String[0];
    private OnSelectIndexItemListener listener;
    private int currentIndex = -1;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
        Paint.FontMetrics fm = paint.getFontMetrics();
        preferredItemHeight = (fm.descent - fm.ascent) * 1.4f;
    }

    public void setIndexItems(String... items) {
        indexItems = items == null ? new String[0] : items;
        currentIndex = -1;
        requestLayout();
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = paint.measureText("W");
        for (String item : indexItems) {
            widest = Math.max(widest, paint.measureText(item));
        }
        int width = Math.round(widest + preferredItemHeight) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(preferredItemHeight * indexItems.length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float itemHeight() {
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        return indexItems.length == 0 ? 0 : Math.min(preferredItemHeight, (float) available / indexItems.length);
    }

    private float firstItemTop() {
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (available - itemHeight() * indexItems.length) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float top = firstItemTop();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexItems.length; i++) {
            paint.setColor(i == currentIndex ? Color.parseColor("#333333") : Color.parseColor("#969696"));
            paint.setFakeBoldText(i == currentIndex);
            float baseline = top + itemHeight * i + itemHeight / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(indexItems[i], x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexItems.length == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                int index = (int) Math.floor((event.getY() - firstItemTop()) / itemHeight());
                index = Math.max(0, Math.min(indexItems.length - 1, index));
                if (index != currentIndex) {
                    currentIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.onSelectIndexItem(indexItems[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentIndex = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
