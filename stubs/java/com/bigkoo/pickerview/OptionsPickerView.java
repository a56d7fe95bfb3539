/*
 * Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview; not served by Maven Central):
 * the members the app calls. A bottom dialog with the app's own layout above three linked lists
 * (one choice each, in place of the wheels); each level shows the items of the one chosen above it
 * (text: toString()), and returnData() hands the chosen indices to the listener.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private final Dialog dialog;
    private final ListView[] wheels = new ListView[3];
    private List<T> items1 = Collections.emptyList();
    private List<List<T>> items2 = Collections.emptyList();
    private List<List<List<T>>> items3 = Collections.emptyList();

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
            root.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        }
        LinearLayout row = new LinearLayout(context);
        int height = (int) (200 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < 3; i++) {
            wheels[i] = new ListView(context);
            wheels[i].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, height, 1));
        }
        root.addView(row);
        wheels[0].setOnItemClickListener((parent, view, position, id) -> refresh(1));
        wheels[1].setOnItemClickListener((parent, view, position, id) -> refresh(2));
        dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        items1 = options1 == null ? Collections.<T>emptyList() : options1;
        items2 = options2 == null ? Collections.<List<T>>emptyList() : options2;
        items3 = options3 == null ? Collections.<List<List<T>>>emptyList() : options3;
        // A level given as null still shows as an empty list here, while the library hides the
        // wheel for that level.
        fill(wheels[0], items1);
        refresh(1);
    }

    /** Refills the lists below this level after a choice above them changed. */
    private void refresh(int level) {
        int i = chosen(0);
        if (level <= 1) {
            fill(wheels[1], i < items2.size() ? items2.get(i) : null);
        }
        int j = chosen(1);
        List<List<T>> cities = i < items3.size() ? items3.get(i) : null;
        fill(wheels[2], cities != null && j < cities.size() ? cities.get(j) : null);
    }

    private int chosen(int level) {
        return Math.max(0, wheels[level].getCheckedItemPosition());
    }

    private void fill(ListView wheel, List<?> items) {
        String[] names = new String[items == null ? 0 : items.size()];
        for (int k = 0; k < names.length; k++) {
            // The text is always toString() here, whereas the library's wheels show
            // getPickerViewText() for items that implement its IPickerViewData.
            names[k] = String.valueOf(items.get(k));
        }
        wheel.setAdapter(new ArrayAdapter<>(builder.context, android.R.layout.simple_list_item_single_choice, names));
        wheel.clearChoices();
        if (names.length > 0) {
            wheel.setItemChecked(0, true);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void returnData() {
        if (builder.listener != null) {
            builder.listener.onOptionsSelect(chosen(0), chosen(1), chosen(2), null);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        /** Shown as a bottom dialog either way. */
        public Builder isDialog(boolean isDialog) {
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        /** Plain lists: wheel spacing, centre label and divider colour do not apply. */
        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        @SuppressWarnings({"rawtypes", "unchecked"})
        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
