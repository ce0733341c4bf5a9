/*
 * Shows a dialog with a date picker and a 24-hour time picker set to a starting time, and writes
 * the chosen moment into an EditText. The Calendar field carries the time from the constructor
 * into the pickers and from the pickers into the text. dateTimePicKDialog must run before onClick,
 * since it sets the pickers and the target field.
 */
package com.seltavex.apollo.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.seltavex.apollo.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期时间选择对话框，选中的时间按"yyyy-MM-dd HH:mm:ss"写入输入框
 */
public class DateTimePickDialogUtil implements DialogInterface.OnClickListener {

    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    private final Activity activity;
    private final Calendar calendar = Calendar.getInstance();
    private DatePicker datePicker;
    private TimePicker timePicker;
    private EditText inputDate;

    /**
     * @param initDateTime 初始时间，为空或格式不对时用当前时间
     */
    public DateTimePickDialogUtil(Activity activity, String initDateTime) {
        this.activity = activity;
        try {
            // String.valueOf turns null into the text "null", which fails to parse like any
            // malformed value, so the calendar keeps the current time with seconds set to zero.
            calendar.setTime(new SimpleDateFormat(FORMAT).parse(String.valueOf(initDateTime)));
        } catch (ParseException e) {
            calendar.set(Calendar.SECOND, 0);
        }
    }

    public AlertDialog dateTimePicKDialog(EditText inputDate) {
        this.inputDate = inputDate;
        View layout = activity.getLayoutInflater().inflate(R.layout.common_datetime, null);
        datePicker = (DatePicker) layout.findViewById(R.id.datepicker);
        timePicker = (TimePicker) layout.findViewById(R.id.timepicker);
        // Calendar and DatePicker both count months from 0, so the value passes straight through;
        // no change listener is needed because onClick reads the pickers.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        return new AlertDialog.Builder(activity)
                .setTitle("选择时间")
                .setView(layout)
                .setPositiveButton("设置", this)
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Seconds are always written as 00; the calendar keeps the chosen time, so reopening the
        // dialog on this object starts from it.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
        inputDate.setText(new SimpleDateFormat(FORMAT).format(calendar.getTime()));
    }
}
