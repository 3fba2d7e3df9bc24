/*
 * Shows one widget category as a single-column list with ads mixed in. newInstance puts the
 * category into the arguments and onCreate reads it back. The first onCreateView inflates the
 * binding and calls initView, which copies the category's widgets into a new adapter, adds ads and
 * attaches a vertical layout manager. Later view creations reuse that binding and only move its
 * root into a new FrameLayout.
 */
package app.fragment;

import app.util.Logger;

import app.ui.binding.RecyclerBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.theme.WidgetCategory;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;

import app.adapter.ThemeCategoryAdapter;
import app.adapter.OnPositionClickListener;

import util.AdListHelper;

public class WidgetCategoryFragment extends Fragment {
    private RecyclerBinding binding;
    private ThemeCategoryAdapter adapter;
    private WidgetCategory category;
    private FrameLayout container;
    /**
     * Passed to the adapter only in initView, so it must be set before the first view creation.
     */
    private OnPositionClickListener listener;

    public void initView() {
        try {
            // The host must be a ThemeActivity; any other host makes this cast throw, and the
            // catch logs it and leaves no adapter.
            adapter = new ThemeCategoryAdapter((ThemeActivity) getActivity());
            adapter.setListener(this.listener);
            adapter.getList().clear();
            adapter.getList().addAll(category.getList_widgets());
            // A plain linear list needs no span rule, unlike the grid fragments, so ad items
            // simply take their own row.
            AdListHelper.insertAds(adapter.getList(), false, 1);
            binding.list.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
            binding.list.setAdapter(adapter);
        } catch (Exception e) {
            Logger.error("initView", e);
        }
    }

    public static WidgetCategoryFragment newInstance(WidgetCategory categoryItem) {
        Bundle args = new Bundle();
        args.putSerializable("widgetCategory", categoryItem);
        WidgetCategoryFragment fragment = new WidgetCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(OnPositionClickListener listener) {
        this.listener = listener;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        category = (WidgetCategory) getArguments().get("widgetCategory");
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frameLayout = this.container;
        // The reused root is removed from its previous container first, because a View can have
        // only one parent.
        if (frameLayout != null) {
            frameLayout.removeAllViews();
            this.container = null;
        }
        this.container = new FrameLayout(getActivity());
        // The widget list is built once per fragment instance; later view creations reuse it.
        if (binding == null) {
            this.binding = RecyclerBinding.inflate(inflater, container, false);
            initView();
        }
        this.container.addView(this.binding.getRoot());
        return this.container;
    }
}
