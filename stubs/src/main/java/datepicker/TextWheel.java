// Stand-in for the date picker library's text wheel view (library unidentified, not served; app calls setCenterDecoration and setTextSizes).
package datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

/** Wheel showing one text per row; the centre row is drawn larger and darker. */
public class TextWheel extends Wheel {

    /** Text of a row. */
    public interface Labeler {
        CharSequence label(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CenterRowDivider centerDecoration;
    private float normalTextSize;
    private float selectedTextSize;
    private Labeler labeler;

    public TextWheel(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        normalTextSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
        selectedTextSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
    }

    public void setCenterDecoration(CenterRowDivider decoration) {
        centerDecoration = decoration;
        invalidate();
    }

    /** Text sizes in px of the other rows and of the centre row. */
    public void setTextSizes(int normalSize, int selectedSize) {
        normalTextSize = normalSize;
        selectedTextSize = selectedSize;
        invalidate();
    }

    public void setLabeler(Labeler labeler) {
        this.labeler = labeler;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerTop = (getHeight() - itemHeight) / 2;
        if (centerDecoration != null) {
            centerDecoration.draw(canvas, 0, centerTop, getWidth(), centerTop + itemHeight);
        }
        if (labeler == null || getCount() == 0) {
            return;
        }
        float rows = getScrollRows();
        int centerIndex = Math.round(rows);
        int half = visibleCount / 2 + 1;
        for (int i = Math.max(0, centerIndex - half); i <= Math.min(getCount() - 1, centerIndex + half); i++) {
            float rowTop = centerTop + (i - rows) * itemHeight;
            boolean center = i == centerIndex;
            paint.setTextSize(center ? selectedTextSize : normalTextSize);
            paint.setColor(center ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = rowTop + itemHeight / 2f - (fm.ascent + fm.descent) / 2f;
            CharSequence text = labeler.label(i);
            canvas.drawText(text, 0, text.length(), getWidth() / 2f, baseline, paint);
        }
    }
}
