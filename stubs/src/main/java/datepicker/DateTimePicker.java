// Stand-in for the date picker library's date-time picker (library unidentified, not served; app calls
// new DateTimePicker.Builder(...).setWheelInterceptor(..).setRowFormatter(..).build(), getDialog(), selectDate(long)).
package datepicker;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Wheels for the fields named by the type bits (1 year, 2 month, 4 day, 8 hour) shown in a
 * {@link PickerDialog} with a solar/lunar switch. Dates are read and built in GMT+8, the zone the
 * app reads them in. A lunar pick is delivered as the Date whose GMT+8 fields are the lunar
 * year/month/day/hour; its day wheel runs to 30 but never past the days of that solar month, so
 * the fields never roll over.
 */
public class DateTimePicker extends BasePicker {

    public static final int YEAR = 1;
    public static final int MONTH = 2;
    public static final int DAY = 4;
    public static final int HOUR = 8;
    private static final int[] UNITS = {YEAR, MONTH, DAY, HOUR};
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;
    private static final TimeZone ZONE = TimeZone.getTimeZone("GMT+8");

    /** Receives the pick; {@code isSolar} is false when the lunar switch is on. */
    public interface OnDatePickedListener {
        void onDatePicked(DateTimePicker picker, Date date, boolean isSolar);
    }

    /** Text of a row: {@code type} is the unit bit, {@code value} the number the row stands for. */
    public interface RowFormatter {
        CharSequence format(DateTimePicker picker, int type, int position, long value);
    }

    public static class Builder {
        private final Context context;
        private final int type;
        private final OnDatePickedListener listener;
        private WheelInterceptor interceptor;
        private RowFormatter formatter;

        public Builder(Context context, int type, OnDatePickedListener listener) {
            this.context = context;
            this.type = type;
            this.listener = listener;
        }

        public Builder setWheelInterceptor(WheelInterceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public Builder setRowFormatter(RowFormatter formatter) {
            this.formatter = formatter;
            return this;
        }

        public DateTimePicker build() {
            return new DateTimePicker(this);
        }
    }

    private final OnDatePickedListener listener;
    private final RowFormatter formatter;
    private final Map<Integer, TextWheel> wheels = new LinkedHashMap<>();
    private final PickerDialog dialog;
    private Calendar base = Calendar.getInstance(ZONE);
    private boolean solar = true;

    private DateTimePicker(Builder builder) {
        listener = builder.listener;
        formatter = builder.formatter;
        interceptor = builder.interceptor;
        LinearLayout row = new LinearLayout(builder.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (final int unit : UNITS) {
            if ((builder.type & unit) == 0) {
                continue;
            }
            TextWheel wheel = new TextWheel(builder.context);
            wheel.setLabeler(new TextWheel.Labeler() {
                @Override
                public CharSequence label(int index) {
                    long value = valueAt(unit, index);
                    return formatter != null ? formatter.format(DateTimePicker.this, unit, index, value) : String.valueOf(value);
                }
            });
            if (unit == YEAR || unit == MONTH) {
                wheel.setOnSelectedListener(new Wheel.OnSelectedListener() {
                    @Override
                    public void onSelected(Wheel w, int index) {
                        updateDayCount();
                    }
                });
            }
            wheel.setCount(unit == YEAR ? MAX_YEAR - MIN_YEAR + 1 : unit == MONTH ? 12 : unit == DAY ? 31 : 24);
            wheels.put(unit, wheel);
            addWheel(row, wheel);
        }
        dialog = new PickerDialog(builder.context, this, row);
        selectDate(base.getTimeInMillis());
    }

    /** The dialog holding the wheels. */
    public PickerDialog getDialog() {
        return dialog;
    }

    /** Turns the wheels to the given instant (read in GMT+8). */
    public void selectDate(long millis) {
        base = Calendar.getInstance(ZONE);
        base.setTimeInMillis(millis);
        select(YEAR, Math.max(MIN_YEAR, Math.min(MAX_YEAR, base.get(Calendar.YEAR))) - MIN_YEAR);
        select(MONTH, base.get(Calendar.MONTH));
        updateDayCount();
        select(DAY, base.get(Calendar.DAY_OF_MONTH) - 1);
        select(HOUR, base.get(Calendar.HOUR_OF_DAY));
    }

    /** Called by the dialog's solar/lunar switch. */
    public void setSolar(boolean solar) {
        this.solar = solar;
        updateDayCount();
    }

    /** Called by the dialog's confirm button: delivers the chosen fields as a GMT+8 Date. */
    public void confirm() {
        Calendar calendar = Calendar.getInstance(ZONE);
        calendar.clear();
        calendar.set(value(YEAR), value(MONTH) - 1, value(DAY), value(HOUR), 0, 0);
        listener.onDatePicked(this, calendar.getTime(), solar);
    }

    private void select(int unit, int index) {
        TextWheel wheel = wheels.get(unit);
        if (wheel != null) {
            wheel.setSelectedIndex(Math.max(0, Math.min(wheel.getCount() - 1, index)));
        }
    }

    private void updateDayCount() {
        TextWheel dayWheel = wheels.get(DAY);
        if (dayWheel == null) {
            return;
        }
        Calendar month = Calendar.getInstance(ZONE);
        month.clear();
        month.set(value(YEAR), value(MONTH) - 1, 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayWheel.setCount(solar ? days : Math.min(30, days));
    }

    /** The chosen value of a unit; units without a wheel keep the value of the date last passed to selectDate(). */
    private int value(int unit) {
        TextWheel wheel = wheels.get(unit);
        if (wheel != null) {
            return valueAt(unit, wheel.getSelectedIndex());
        }
        switch (unit) {
            case YEAR:
                return base.get(Calendar.YEAR);
            case MONTH:
                return base.get(Calendar.MONTH) + 1;
            case DAY:
                return base.get(Calendar.DAY_OF_MONTH);
            default:
                return base.get(Calendar.HOUR_OF_DAY);
        }
    }

    private static int valueAt(int unit, int index) {
        switch (unit) {
            case YEAR:
                return MIN_YEAR + index;
            case MONTH:
            case DAY:
                return index + 1;
            default:
                return index;
        }
    }
}
