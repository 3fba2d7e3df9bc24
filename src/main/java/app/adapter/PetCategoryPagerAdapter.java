/*
 * Backs a tabbed pager with one PetCategoryFragment per PetCategoryItem in pages, titled by the
 * category name. Fragments are created on first request and cached by position, each given the
 * item listener current at its creation.
 */
package app.adapter;

import app.fragment.PetCategoryFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralrefen.openlauncher.theme.PetCategoryItem;

import java.util.ArrayList;
import java.util.HashMap;

public class PetCategoryPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private PetApiAdapter.PetApiItemListener listener;
    /**
     * Public and read on demand; it must be filled before the pager asks for pages.
     */
    public ArrayList pages = new ArrayList();
    private HashMap fragmentCache = new HashMap();

    public PetCategoryPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int i) {
        PetCategoryFragment fragment;
        // The cache is keyed by position, so after pages changes an index keeps its old fragment;
        // setListener must come before a page is first requested for its fragment to get the
        // listener.
        if (this.fragmentCache.containsKey(i)) {
            fragment = (PetCategoryFragment) this.fragmentCache.get(Integer.valueOf(i));
        } else {
            PetCategoryFragment newInstance = PetCategoryFragment.newInstance((PetCategoryItem) this.pages.get(i), i);
            newInstance.setListener(this.listener);
            this.fragmentCache.put(Integer.valueOf(i), newInstance);
            fragment = newInstance;
        }
        return fragment;
    }

    public void setListener(PetApiAdapter.PetApiItemListener petApiItemListener) {
        this.listener = petApiItemListener;
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return ((PetCategoryItem) this.pages.get(i)).getName();
    }
}
