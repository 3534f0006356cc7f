/*
 * Hosts the style selector as a MultiViewPager of six StylePageFragment pages, which all share the
 * mode string passed to newInstance. The pager opens on the page for the style id saved in the
 * "fragment_id" preferences. When a page saves a new choice, it calls refresh, which rebuilds
 * every page and moves the pager to the saved style.
 */
package com.zalnenor.morse.style;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnenor.morse.R;
import com.zalnenor.morse.utils.FragmentFactory;
import com.zalnenor.morse.widgets.MultiViewPager;

public class StyleSelectorFragment extends Fragment {

    /**
     * The default mode, used when the fragment has no arguments bundle.
     */
    public String selectorWhat = "action";
    /**
     * Holds the last page built by getItem, not necessarily the one on screen; refresh only checks
     * that some page has been built.
     */
    private StylePageFragment currentPageFragment;

    private FragmentStatePagerAdapter pagerAdapter;
    private MultiViewPager pager;

    public static StyleSelectorFragment newInstance(String action) {
        StyleSelectorFragment fragment = new StyleSelectorFragment();
        Bundle args = new Bundle();
        args.putString("style_selector_what", action);
        fragment.setArguments(args);
        return fragment;
    }

    private SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectorWhat = getArguments().getString("style_selector_what");
        }
        // Read in onCreate so that selectCurrentPage, which onCreateView calls, can use it.
        prefs = getActivity().getSharedPreferences("fragment_id", Context.MODE_PRIVATE);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_style_selector, container, false);

        if (selectorWhat.equals("style_selector_nowplaying")) {

        }

        pager = (MultiViewPager) rootView.findViewById(R.id.pager);
        pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                // One page for each of the six styles.
                return 6;
            }

            @Override
            public Fragment getItem(int position) {
                currentPageFragment = StylePageFragment.newInstance(position, selectorWhat);
                return currentPageFragment;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so each
                // page runs its selection highlight again.
                return POSITION_NONE;
            }
        };
        pager.setAdapter(pagerAdapter);
        selectCurrentPage();
        return rootView;
    }

    public void refresh() {
        if (currentPageFragment != null) {
            pagerAdapter.notifyDataSetChanged();
            selectCurrentPage();
        }
    }

    public void selectCurrentPage() {

        String idname = prefs.getString("nowplaying_fragment_id", "morse3");
        // An unset preference means "morse3".
        pager.setCurrentItem(FragmentFactory.getStyleIndex(idname));

    }
}
