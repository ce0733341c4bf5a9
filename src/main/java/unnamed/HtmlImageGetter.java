package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.seltavex.apollo.R;
import com.seltavex.apollo.common.adapter.CommentAdapter;

/**
 * Images inside a comment's HTML are shown as the loading placeholder at its own size.
 */
public class HtmlImageGetter implements Html.ImageGetter {
    final CommentAdapter adapter;

    public HtmlImageGetter(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = CommentAdapter.getContext(adapter).getResources().getDrawable(R.drawable.default_loading);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
