// Stand-in for name.quanke.app.libs:emptylayout, which Maven Central does not serve: a FrameLayout
// (placed in the layout over the page content) that shows an error page on top and hides it again.
package name.quanke.app.libs.emptylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class EmptyLayout extends FrameLayout {

    private View mEmptyView;

    public EmptyLayout(Context context) {
        super(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the error page at once (hidden), so its buttons can be wired before showEmpty.
     */
    public void setEmptyViewRes(int layoutId) {
        if (mEmptyView != null) {
            removeView(mEmptyView);
        }
        mEmptyView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        mEmptyView.setVisibility(GONE);
        // 拦截点击，不让下层内容响应
        mEmptyView.setClickable(true);
        addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public void showEmpty() {
        setVisibility(VISIBLE);
        if (mEmptyView != null) {
            mEmptyView.setVisibility(VISIBLE);
        }
    }

    public void hide() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(GONE);
        }
    }
}
