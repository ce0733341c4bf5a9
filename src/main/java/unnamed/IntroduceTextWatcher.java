/*
 * Keeps the create-tribe count view equal to the introduce input's length, reading both views
 * through CreateTribeActivity's static accessors on each text change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.seltavex.apollo.ui.CreateTribeActivity;

/**
 * 部落介绍编辑框监听器类: the count view shows the introduce's length.
 */
public class IntroduceTextWatcher implements TextWatcher {
    final CreateTribeActivity activity;

    public IntroduceTextWatcher(CreateTribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Concatenation makes the length text, since setText with a bare int is read as a resource
        // id. After a fifth character is typed, the view shows 5.
        CreateTribeActivity.getCountView(activity).setText(""
                + CreateTribeActivity.getIntroduceInput(activity).getText().length());
    }
}
