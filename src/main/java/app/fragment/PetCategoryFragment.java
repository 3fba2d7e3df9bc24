/*
 * Shows one pet category as a two-column grid with ads mixed in, plus a leading full-width entry
 * on the first page. newInstance stores the category and page position in the arguments, and
 * onCreate reads them back. onCreateView inflates the binding once and calls initView to fill the
 * adapter and layout manager. Later view creations reuse that binding and adapter and only move
 * its root into a new FrameLayout.
 */
package app.fragment;

import app.util.Logger;

import app.ui.binding.RecyclerListBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ralrefen.openlauncher.theme.PetApiItem;
import com.ralrefen.openlauncher.theme.PetCategoryItem;
import com.ralrefen.openlauncher.util.WrapContentGridLayoutManager;

import app.adapter.PetApiAdapter;

import util.AdListHelper;

public class PetCategoryFragment extends Fragment {
    private RecyclerListBinding binding;
    private PetApiAdapter adapter;
    private PetCategoryItem category;
    private FrameLayout container;
    /**
     * Must be set before the view is first created; initView copies it into the adapter once, and
     * later setListener calls do not reach that adapter.
     */
    private PetApiAdapter.PetApiItemListener listener;
    private int position;

    public void initView() {
        try {
            adapter = new PetApiAdapter(getContext());
            adapter.setListener(this.listener);
            adapter.getList().clear();
            adapter.getList().addAll(category.getList_themes());
            // Ads are inserted before the first-page entry below, so their places are computed
            // over the themes alone and then shifted down by one.
            AdListHelper.insertAds(adapter.getList(), true, 2);
            if (position == 0) {
                // Only page 0 gets this extra item with id -1 at index 0; the span lookup gives it
                // both columns.
                PetApiItem petApiItem = new PetApiItem(false);
                petApiItem.setId(-1);
                adapter.getList().add(0, petApiItem);
            }

            final GridLayoutManager layoutThemeManager = new WrapContentGridLayoutManager(getContext(), 2);
            // The header of the first page and ad rows span both columns.
            layoutThemeManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The field is qualified because the parameter named position is the adapter
                    // index; on page 0, index 0 is the added entry and takes 2 columns whatever
                    // its isAds value.
                    if (PetCategoryFragment.this.position == 0 && position == 0) {
                        return 2;
                    } else if (adapter.getList().size() > 0) {
                        return  ((PetApiItem) adapter.getList().get(position)).isAds ? 2 : 1;
                    } else {
                        return 1;
                    }
                }
            });
            binding.list.setLayoutManager(layoutThemeManager);
            binding.list.setAdapter(adapter);
        } catch (Exception e) {
            // Any failure here, for example a null category, is logged and leaves the list without
            // an adapter.
            Logger.error("initView", e);
        }
    }

    public static PetCategoryFragment newInstance(PetCategoryItem categoryItem, int position) {
        Bundle args = new Bundle();
        args.putSerializable("petCategoryItem", categoryItem);
        args.putInt("position", position);
        PetCategoryFragment fragment = new PetCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(PetApiAdapter.PetApiItemListener listener) {
        this.listener = listener;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must come from newInstance; a fragment built without them fails on this line.
        category = (PetCategoryItem) getArguments().get("petCategoryItem");
        position = getArguments().getInt("position");
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frameLayout = this.container;
        // The binding's root outlives the previous view, and a View can have only one parent, so
        // it is detached from the old container before it is added to a new one.
        if (frameLayout != null) {
            frameLayout.removeAllViews();
            this.container = null;
        }
        this.container = new FrameLayout(getActivity());
        // The binding is kept when the view is recreated, so initView runs once per fragment
        // instance.
        if (binding == null) {
            this.binding = RecyclerListBinding.inflate(inflater, container, false);
            initView();
        }
        this.container.addView(this.binding.getRoot());
        return this.container;
    }
}
