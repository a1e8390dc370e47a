// Stand-in for the date picker library's centre-row decoration (library unidentified, not served; app calls new CenterRowDivider(Context).setMargins(l, t, r, b)).
package datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

/** Two divider lines above and below a wheel's centre row, inset by the margins. */
public class CenterRowDivider {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    public CenterRowDivider(Context context) {
        paint.setColor(Color.parseColor("#DDDDDD"));
        paint.setStrokeWidth(Math.max(1f, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics())));
    }

    /** Sets the margins (px) around the centre row; returns this decoration. */
    public CenterRowDivider setMargins(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        return this;
    }

    /** Draws around the centre row spanning the given bounds. */
    void draw(Canvas canvas, int left, int top, int right, int bottom) {
        float startX = left + marginLeft;
        float endX = right - marginRight;
        canvas.drawLine(startX, top + marginTop, endX, top + marginTop, paint);
        canvas.drawLine(startX, bottom - marginBottom, endX, bottom - marginBottom, paint);
    }
}
