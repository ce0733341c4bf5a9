/*
 * Stand-in for drakeet's MaterialDialog (the served 1.2.2/1.3.1 lack setItems with an
 * AdapterView.OnItemClickListener and setTitleColorByResId): a working dialog on a plain
 * android.app.AlertDialog. Its buttons call their View.OnClickListener and do not close the
 * dialog themselves.
 */
package me.drakeet.materialdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Forwards each setter to a plain AlertDialog built up front, and keeps the title, its colour and
 * the button listeners in fields. The title is coloured with a span once both the title and the
 * colour are set, in either order. Button listeners are attached in show(), because AlertDialog
 * creates its buttons only then.
 */
public class MaterialDialog {
    private final Context context;
    private final AlertDialog dialog;
    private CharSequence title;
    private Integer titleColor;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public MaterialDialog(Context context) {
        this.context = context;
        this.dialog = new AlertDialog.Builder(context).create();
    }

    public MaterialDialog setTitle(CharSequence title) {
        this.title = title;
        applyTitle();
        return this;
    }

    public MaterialDialog setTitleColorByResId(int resId) {
        titleColor = context.getResources().getColor(resId);
        applyTitle();
        return this;
    }

    public MaterialDialog setMessage(CharSequence message) {
        dialog.setMessage(message);
        return this;
    }

    public MaterialDialog setPositiveButton(String text, View.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, (DialogInterface.OnClickListener) null);
        positiveListener = listener;
        return this;
    }

    public MaterialDialog setNegativeButton(String text, View.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, (DialogInterface.OnClickListener) null);
        negativeListener = listener;
        return this;
    }

    public MaterialDialog setItems(CharSequence[] items, AdapterView.OnItemClickListener listener) {
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(listener);
        dialog.setView(list);
        return this;
    }

    public MaterialDialog setContentView(View view) {
        dialog.setView(view);
        return this;
    }

    public MaterialDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public MaterialDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
        return this;
    }

    public void show() {
        dialog.show();
        if (positiveListener != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(positiveListener);
        }
        if (negativeListener != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(negativeListener);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void applyTitle() {
        if (title == null || titleColor == null) {
            dialog.setTitle(title);
            return;
        }
        SpannableString colored = new SpannableString(title);
        colored.setSpan(new ForegroundColorSpan(titleColor), 0, colored.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.setTitle(colored);
    }
}
