/*
 * Keeps view ids in two lists and attaches one of two shared click handlers to the current views
 * with those ids, both when an id is registered and again in onStart, so ids registered before the
 * views exist or after the content is replaced still get handlers. The item handler reports the
 * view and its tag, then dismisses when autoDismiss is on; the cancel handler only cancels.
 * Outside touches are handled in two ways: the window's cancel-on-touch-outside follows
 * autoDismiss, and onTouchEvent also cancels on a release outside the view named by mainViewId.
 */
package com.dallerio.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义布局对话框的基类：构造时装入布局和样式，子类再设置大小、位置和要监听的按钮。
 * <ul>
 * <li>setListener(id)：点击时回调 BaseDialogClickListener，自动关闭开启时随后关闭对话框；</li>
 * <li>setListenerCancle(id)：点击时直接关闭对话框，不回调；</li>
 * <li>setAutoDisMisss(boolean)：是否自动关闭（按钮点击后、点在内容区之外时），默认开启；</li>
 * <li>setAutoDisMisss(id)：内容区控件，点在它范围之外即关闭（布局根部是整屏遮罩时用）。</li>
 * </ul>
 * 按钮的点击监听在每次 show() 时（onStart）绑定到当前布局中的控件，所以子类在 onCreate 里
 * 重新 setContentView 后按钮仍然有效。
 */
public class BaseDialogUserConfig extends Dialog {

    protected Context mContext;
    private BaseDialogClickListener baseDialogClickListener;
    /**
     * Ids may repeat, which only sets the same handler again; an id in both lists ends with the
     * cancel handler, because cancel ids are bound last.
     */
    private final List<Integer> listenerIds = new ArrayList<Integer>();
    private final List<Integer> cancleIds = new ArrayList<Integer>();
    private boolean autoDismiss = true;
    /**
     * 0 means no content view is named, and onTouchEvent skips its outside check.
     */
    private int mainViewId = 0;

    public BaseDialogUserConfig(Context context, int layoutResId, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window feature has to be requested before setContentView; the framework rejects the
        // request afterwards.
        setContentView(layoutResId);
        setCanceledOnTouchOutside(true);
    }

    public void setBaseDialogClick(BaseDialogClickListener listener) {
        this.baseDialogClickListener = listener;
    }

    /**
     * 对话框窗口的宽高（像素或 MATCH_PARENT / WRAP_CONTENT）
     */
    public void setDialogLayoutParams(int width, int height) {
        Window window = getWindow();
        // The window's current attributes are changed and written back; setAttributes is what
        // applies them.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);
    }

    /**
     * 对话框在屏幕中的位置，如 Gravity.BOTTOM
     */
    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public void setAutoDisMisss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        // Keeps the window's own outside-touch cancel in step with the flag.
        setCanceledOnTouchOutside(autoDismiss);
    }

    public void setAutoDisMisss(int mainViewId) {
        this.mainViewId = mainViewId;
    }

    public void setListener(int viewId) {
        listenerIds.add(viewId);
        // Binding now covers views that already exist; onStart binds again for views that do not
        // exist yet.
        bindListeners();
    }

    public void setListenerCancle(int viewId) {
        cancleIds.add(viewId);
        bindListeners();
    }

    public void setText(int viewId, String text) {
        View view = findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        bindListeners();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release counts, and only with auto dismiss on and a content view id set.
        if (autoDismiss && mainViewId != 0 && event.getAction() == MotionEvent.ACTION_UP) {
            View main = findViewById(mainViewId);
            // A width of 0 means the content view has not been laid out, so its bounds are not
            // used and the touch passes on.
            if (main != null && main.getWidth() > 0 && isOutside(main, event)) {
                cancel();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isOutside(View main, MotionEvent event) {
        int[] location = new int[2];
        main.getLocationInWindow(location);
        float x = event.getX();
        float y = event.getY();
        // Edges count as inside: for a view spanning x 0..720, x=720 is still inside.
        return x < location[0] || x > location[0] + main.getWidth()
                || y < location[1] || y > location[1] + main.getHeight();
    }

    private void bindListeners() {
        for (Integer id : listenerIds) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(itemClickListener);
            }
        }
        for (Integer id : cancleIds) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(cancleClickListener);
            }
        }
    }

    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (baseDialogClickListener != null) {
                baseDialogClickListener.onDialogItemClick(v, v.getTag());
            }
            // The callback runs before the dismiss, so it can still read the dialog's views; the
            // isShowing check skips the dismiss when the callback has already closed the dialog.
            if (autoDismiss && isShowing()) {
                dismiss();
            }
        }
    };

    private final View.OnClickListener cancleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // cancel() rather than dismiss(), so an OnCancelListener runs as it does for a back
            // press.
            cancel();
        }
    };
}
