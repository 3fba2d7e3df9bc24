package com.ralrefen.openlauncher.al;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.ui.binding.FolderItemBinding;
import app.util.ViewUtils;

import com.ralrefen.openlauncher.model.App;

import java.util.List;

import model.AppCategory;

// The scrolling grid of the App Library: two category folders a row, each with its name below.
public class CellContainerScroll extends ScrollView {

    public interface CategoryListener {
        void onAppClicked(App app, View view);

        void onCategoryClicked(AppCategory category);
    }

    private static final int COLUMNS = 2;

    private final LinearLayout container;

    public CellContainerScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        int padding = ViewUtils.dpToPx(context, 16);
        container.setPadding(padding, 0, padding, padding);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    // one folder for each category that has apps, in the order of the list
    public void setCategories(List<AppCategory> categories, final CategoryListener listener) {
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int gap = ViewUtils.dpToPx(getContext(), 16);
        LinearLayout row = null;
        int count = 0;
        for (final AppCategory category : categories) {
            if (category.getApps().isEmpty()) continue;
            if (count % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rowParams.topMargin = gap;
                container.addView(row, rowParams);
            }
            FolderItemBinding item = FolderItemBinding.inflate(inflater, row, false);
            item.getRoot().setGravity(Gravity.CENTER_HORIZONTAL);
            item.getRoot().setTag(category);
            item.folder.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            item.folder.setApps(category.getApps(), new CategoryFolder.FolderListener() {
                @Override
                public void onAppClicked(App app, View view) {
                    listener.onAppClicked(app, view);
                }

                @Override
                public void onMoreClicked() {
                    listener.onCategoryClicked(category);
                }
            });
            item.label.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            item.label.setText(category.getName());
            item.label.setTextColor(Color.WHITE);
            item.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            item.label.setGravity(Gravity.CENTER);
            item.label.setSingleLine(true);
            item.label.setPadding(0, ViewUtils.dpToPx(getContext(), 4), 0, 0);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            if (count % COLUMNS != 0) itemParams.leftMargin = gap;
            row.addView(item.getRoot(), itemParams);
            count++;
        }
        // a lone folder in the last row keeps its column width
        if (row != null && count % COLUMNS != 0) {
            LinearLayout.LayoutParams fillerParams = new LinearLayout.LayoutParams(0, 0, 1);
            fillerParams.leftMargin = gap;
            row.addView(new View(getContext()), fillerParams);
        }
    }
}
