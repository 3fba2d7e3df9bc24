/*
 * Shows one theme category as a two-column grid in which ad items fill a whole row. newInstance
 * puts the category into the arguments and onCreate reads it back. The first onCreateView inflates
 * the binding and calls initView, which copies the category's themes into a new adapter, adds ads
 * and sets up the grid. Each later onCreateView reuses that binding and only moves its root into a
 * fresh FrameLayout.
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
import androidx.recyclerview.widget.GridLayoutManager;

import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.theme.ThemeCategoryItem;
import com.ralrefen.openlauncher.util.WrapContentGridLayoutManager;

import app.adapter.ThemeChildAdapter;
import app.adapter.OnPositionClickListener;

import util.AdListHelper;

public class ThemeCategoryFragment extends Fragment {
    private RecyclerBinding binding;
    private ThemeChildAdapter adapter;
    private ThemeCategoryItem category;
    private FrameLayout container;
    /**
     * Read only by initView, so it must be set before the first view creation to reach the
     * adapter.
     */
    private OnPositionClickListener listener;

    public void initView() {
        try {
            // The host activity must be a ThemeActivity; any other host makes this cast throw, and
            // the catch below logs it and leaves no adapter.
            adapter = new ThemeChildAdapter((ThemeActivity) getActivity());
            adapter.setListener(this.listener);
            adapter.getList().clear();
            adapter.getList().addAll(category.getList_themes());
            AdListHelper.insertAds(adapter.getList(), true, 2);

            final GridLayoutManager layoutThemeManager = new WrapContentGridLayoutManager(getContext(), 2);
            // Ad rows span both columns.
            layoutThemeManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (adapter.getList().size() > 0) {
                        // The grid has 2 columns, so an ad item takes the full row and any other
                        // item half of it.
                        return adapter.getList().get(position).isAds ? 2 : 1;
                    } else {
                        return 1;
                    }
                }
            });
            binding.list.setLayoutManager(layoutThemeManager);
            binding.list.setAdapter(adapter);
        } catch (Exception e) {
            Logger.error("initView", e);
        }
    }

    public static ThemeCategoryFragment newInstance(ThemeCategoryItem categoryItem) {
        Bundle args = new Bundle();
        args.putSerializable("themeCategoryItem", categoryItem);
        ThemeCategoryFragment fragment = new ThemeCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(OnPositionClickListener listener) {
        this.listener = listener;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        category = (ThemeCategoryItem) getArguments().get("themeCategoryItem");
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frameLayout = this.container;
        // The kept root may still sit in the previous container; it is removed there first because
        // a View can have only one parent.
        if (frameLayout != null) {
            frameLayout.removeAllViews();
            this.container = null;
        }
        this.container = new FrameLayout(getActivity());
        // Binding and adapter are built once; later calls reuse them without reloading the
        // category.
        if (binding == null) {
            this.binding = RecyclerBinding.inflate(inflater, container, false);
            initView();
        }
        this.container.addView(this.binding.getRoot());
        return this.container;
    }
}
