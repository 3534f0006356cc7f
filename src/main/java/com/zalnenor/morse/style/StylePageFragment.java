/*
 * Renders one page of the style selector: a numbered preview image, a lock overlay and a
 * current-style marker. Each page gets its pageNumber and a "what" mode from newInstance through
 * its arguments, and every method reads them back from there. Pages 4 and 5 can be chosen only
 * when AppSettings reports styles as unlocked. A tap on an allowed page saves that page's style id
 * under "nowplaying_fragment_id" in the "fragment_id" preferences and asks the parent
 * StyleSelectorFragment to refresh. onCreateView marks the page if it matches the saved style, and
 * onResume updates the lock overlay.
 */
package com.zalnenor.morse.style;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnenor.morse.R;
import com.zalnenor.morse.utils.AppSettings;
import com.zalnenor.morse.utils.FragmentFactory;

public class StylePageFragment extends Fragment {

    private ImageView styleImage;

    private ImageView lockIcon;

    private SharedPreferences.Editor prefsEditor;
    private SharedPreferences prefs;

    private LinearLayout currentStyleLayout;
    private View foreground;

    public static StylePageFragment newInstance(int pageNumber, String what) {
        StylePageFragment fragment = new StylePageFragment();
        Bundle args = new Bundle();
        args.putInt("pageNumber", pageNumber);
        args.putString("what", what);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_style_selector_pager, container, false);

        TextView styleName = (TextView) rootView.findViewById(R.id.style_name);

        // The label is one-based, so page 0 shows "1".
        styleName.setText(String.valueOf(getArguments().getInt("pageNumber") + 1));

        // The same preferences file that applySelection writes and StyleSelectorFragment reads.
        prefs = getActivity().getSharedPreferences("fragment_id", Context.MODE_PRIVATE);

        styleImage = (ImageView) rootView.findViewById(R.id.style_image);
        lockIcon = (ImageView) rootView.findViewById(R.id.img_lock);

        styleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page numbers 4 and up are locked, and a tap on a locked page does nothing.
                if (getArguments().getInt("pageNumber") >= 4) {
                    if (isUnlocked()) {
                        applySelection();
                    }
                } else {
                    applySelection();
                }
            }
        });

        // For page numbers outside 0 to 5, no image is set here.
        switch (getArguments().getInt("pageNumber")) {

            case 0:
                styleImage.setImageResource(R.drawable.timber_1_nowplaying_x);
                break;
            case 1:
                styleImage.setImageResource(R.drawable.timber_2_nowplaying_x);
                break;
            case 2:
                styleImage.setImageResource(R.drawable.timber_3_nowplaying_x);
                break;
            case 3:
                styleImage.setImageResource(R.drawable.timber_4_nowplaying_x);
                break;
            case 4:
                styleImage.setImageResource(R.drawable.timber_5_nowplaying_x);
                break;
            case 5:
                styleImage.setImageResource(R.drawable.timber_6_nowplaying_x);
                break;

        }

        currentStyleLayout = (LinearLayout) rootView.findViewById(R.id.currentStyle);
        foreground = rootView.findViewById(R.id.foreground);

        // Needs prefs, currentStyleLayout and foreground, so it must run after all three are
        // assigned.
        updateSelectionHighlight();

        return rootView;
    }

    private boolean isUnlocked() {
        // A detached fragment counts as locked.
        return getActivity() != null && AppSettings.getInstance(getActivity()).isStylesUnlocked();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on every resume, so an unlock made elsewhere shows when the user returns.
        updateLock();
    }

    private void updateLock() {
        // Both this method and updateSelectionHighlight set the foreground's visibility; whichever
        // runs last decides it, and onResume comes after onCreateView.
        if (getArguments().getInt("pageNumber") >= 4 && !isUnlocked()) {
            lockIcon.setVisibility(View.VISIBLE);
            foreground.setVisibility(View.VISIBLE);
        } else {
            lockIcon.setVisibility(View.GONE);
            foreground.setVisibility(View.GONE);
        }
    }

    public void updateSelectionHighlight() {

        // An unset preference means "morse3", which is page 2 under fragmentIdForPage.
        String idname = prefs.getString("nowplaying_fragment_id", "morse3");

        if (getArguments().getInt("pageNumber") == FragmentFactory.getStyleIndex(idname)) {
            currentStyleLayout.setVisibility(View.VISIBLE);
            foreground.setVisibility(View.VISIBLE);
        } else {
            currentStyleLayout.setVisibility(View.GONE);
            foreground.setVisibility(View.GONE);
        }
    }

    private void applySelection() {
        String what = getArguments().getString("what");
        // In any other mode, a tap does nothing.
        if (what.equals("style_selector_nowplaying")) {
            prefsEditor = getActivity().getSharedPreferences("fragment_id", Context.MODE_PRIVATE).edit();
            prefsEditor.putString("nowplaying_fragment_id", fragmentIdForPage());
            // apply updates the in-memory preferences at once, so the updateSelectionHighlight
            // call below already reads the new id.
            prefsEditor.apply();

            if (getActivity() != null) {
                AppSettings.getInstance(getActivity()).setNowPlayingStyleChanged(true);
            }

            // The parent must be a StyleSelectorFragment or the cast throws ClassCastException;
            // refresh rebuilds every page, so the other pages clear their marker.
            updateSelectionHighlight();
            ((StyleSelectorFragment) getParentFragment()).refresh();
        }
    }

    private String fragmentIdForPage() {
        String id;
        // Page n maps to "morse" followed by n+1, so page 0 gives "morse1" and page 5 gives
        // "morse6"; any other number falls back to "morse3".
        switch (getArguments().getInt("pageNumber")) {

            case 0:
                id = "morse1";
                break;
            case 1:
                id = "morse2";
                break;
            case 2:
                id = "morse3";
                break;
            case 3:
                id = "morse4";
                break;
            case 4:
                id = "morse5";
                break;
            case 5:
                id = "morse6";
                break;
            default:
                id = "morse3";
        }
        return id;
    }

}
