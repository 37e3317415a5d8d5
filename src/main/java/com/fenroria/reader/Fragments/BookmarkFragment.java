/*
 * Shows the bookmarks read from PreferenceUtility as a vertical list, or an alert text when there
 * are none. onCreateView finds the views, sets up the RecyclerView and loads once. onResume loads
 * again, so changes made on other screens show when this one returns. On first display the list is
 * therefore read twice. Each load builds a new adapter rather than updating the old one.
 * checkVisibility then swaps between the list and the alert based on the list just read.
 */
package com.fenroria.reader.Fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroria.reader.Activities.BaseActivity;
import com.fenroria.reader.Activities.HomePageActivity;
import com.fenroria.reader.Adapters.BookmarkAdapter;
import com.fenroria.reader.ModelsNew.Category.Article.Bookmark;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.Utilities.PreferenceUtility;
import com.fenroria.reader.Utilities.ProgressBarHelper;

import java.util.List;

public class BookmarkFragment extends BaseFragment {

    private RecyclerView rvBookmark;
    private TfTextView txtAlert;
    private ProgressBarHelper progressBarHelper;
    private BookmarkAdapter adapter;
    private PreferenceUtility bkmrkObj;
    private List<Bookmark> bookmarkList;

    public BookmarkFragment() {
    }

    /**
     * Reached only through getFragment, so the host activity is stored before the fragment is
     * added; the public no-argument constructor stays for the system to recreate the fragment.
     */
    private BookmarkFragment(BaseActivity baseActivity) {
        super();
        this.setBaseActivity(baseActivity);
    }

    public static BaseFragment getFragment(BaseActivity baseActivity) {
        return new BookmarkFragment(baseActivity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-reads the host from getActivity, which covers instances recreated through the
        // no-argument constructor where getFragment never ran.
        setBaseActivity((BaseActivity) getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookmark, container, false);
        // initToolbar casts the host to HomePageActivity, so this fragment only works inside that
        // activity; any other host throws ClassCastException.
        initToolbar();
        // init must come before initRecyclerView, which uses the rvBookmark found there.
        init(view);
        initRecyclerView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads so bookmarks added or removed elsewhere appear when the screen comes back to the
        // front.
        loadBookmarks();
    }

    private void initToolbar() {
        ((HomePageActivity)getBaseActivity()).setHeader(false, getString(R.string.bookmark));
    }

    private void init(View view) {
        rvBookmark = view.findViewById(R.id.rvBookmark);
        txtAlert = view.findViewById(R.id.txtAlert);
        progressBarHelper = new ProgressBarHelper(getBaseActivity(), false);
    }

    private void initRecyclerView() {
        rvBookmark.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        rvBookmark.setLayoutManager(layoutManager);
        rvBookmark.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row gets 20 px left and right, 10 px above and 20 px below; these are raw
                // pixels, so the visible gap changes with screen density.
                outRect.set(20, 10, 20, 20);
            }
        });
        rvBookmark.setItemAnimator(new DefaultItemAnimator());
        loadBookmarks();
    }

    private void loadBookmarks() {
        // A fresh PreferenceUtility and list are taken on each load; nothing is cached between
        // loads.
        bkmrkObj = new PreferenceUtility(getBaseActivity());
        bookmarkList = bkmrkObj.getMyBookmarks();
        rvBookmark.removeAllViews();
        // The old adapter is dropped and replaced, so the list always mirrors exactly what was
        // just read.
        adapter = new BookmarkAdapter(getBaseActivity(), bookmarkList, getString(R.string.bookmark));
        rvBookmark.setAdapter(adapter);
        checkVisibility(bookmarkList);
    }

    private void checkVisibility(List<Bookmark> bookmarkList) {
        // Null and empty both count as no bookmarks: size 0 hides the list and shows txtAlert,
        // while size 3 shows the list and hides the alert.
        if (bookmarkList != null && bookmarkList.size() > 0) {
            txtAlert.setVisibility(View.GONE);
            rvBookmark.setVisibility(View.VISIBLE);
        } else {
            txtAlert.setVisibility(View.VISIBLE);
            rvBookmark.setVisibility(View.GONE);
        }
    }

}
