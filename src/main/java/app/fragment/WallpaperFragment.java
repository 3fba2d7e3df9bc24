/*
 * Shows the images of one wallpaper entry in a three-column grid in which ad items fill a whole
 * row. newInstance puts the entry into the arguments and onCreate reads it back. The first
 * onCreateView inflates the binding and calls initView, which fills a new adapter with the images,
 * adds ads and sets the grid's span rule. Later view creations reuse the same binding and only
 * move its root into a new FrameLayout.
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

import com.ralrefen.openlauncher.model.WallpaperApiItem;
import com.ralrefen.openlauncher.util.WrapContentGridLayoutManager;

import app.adapter.WallpaperListAdapter;

import util.AdListHelper;

public class WallpaperFragment extends Fragment {
    private RecyclerBinding binding;
    private WallpaperListAdapter adapter;
    private FrameLayout container;
    private WallpaperListAdapter.WallpaperClickListener listener;
    private WallpaperApiItem wallpaper;

    public void initView() {
        try {
            // The listener goes into the adapter's constructor, so setListener must be called
            // before the first view creation.
            adapter = new WallpaperListAdapter(getContext(), this.listener);
            adapter.getList().clear();
            adapter.getList().addAll(wallpaper.getList_images());
            AdListHelper.insertAds(adapter.getList(), true, 3);
            // con is the column count, used both for the grid and for an ad's span; it is
            // effectively final, so the anonymous lookup below can capture it.
            int con = 3;
            final GridLayoutManager layoutAppManager = new WrapContentGridLayoutManager(getContext(), con);
            // Ad rows span all columns.
            layoutAppManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (adapter.getList().size() > 0) {
                        // With con = 3, an ad item returns 3 and fills its row, while an image
                        // returns 1 and takes a third of it.
                        return ((WallpaperApiItem.ListImages) adapter.getList().get(position)).isAds ? con : 1;
                    } else {
                        return 1;
                    }
                }
            });
            binding.list.setLayoutManager(layoutAppManager);
            binding.list.setAdapter(adapter);
        } catch (Exception e) {
            Logger.error("initView", e);
        }
    }

    public static WallpaperFragment newInstance(WallpaperApiItem wallpaperApiItem) {
        Bundle args = new Bundle();
        args.putSerializable("wallpaperApiItem", wallpaperApiItem);
        WallpaperFragment fragment = new WallpaperFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(WallpaperListAdapter.WallpaperClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must come from newInstance; without them this line fails.
        wallpaper = (WallpaperApiItem) getArguments().get("wallpaperApiItem");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frameLayout = this.container;
        // The reused root is detached from its old container before it is re-added, because a View
        // can have only one parent.
        if (frameLayout != null) {
            frameLayout.removeAllViews();
            this.container = null;
        }
        this.container = new FrameLayout(getActivity());
        // initView runs only when the binding is first inflated, so the image list is built once
        // per instance.
        if (binding == null) {
            this.binding = RecyclerBinding.inflate(inflater, container, false);
            initView();
        }
        this.container.addView(this.binding.getRoot());
        return this.container;
    }
}
