package com.fenroria.reader.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroria.reader.Adapters.NewsDrawerAdapter;
import com.fenroria.reader.Api.CallsNew.GetCategory;
import com.fenroria.reader.Fragments.BaseFragment;
import com.fenroria.reader.Fragments.BookmarkFragment;
import com.fenroria.reader.Fragments.EPaperFragment;
import com.fenroria.reader.Fragments.HomeFragment;
import com.fenroria.reader.Fragments.Home.HomePageFragment;
import com.fenroria.reader.Fragments.NotificationFragment;
import com.fenroria.reader.Fragments.TrendFragment;
import com.fenroria.reader.ModelsNew.Category.Category.Category;
import com.fenroria.reader.ModelsNew.Category.Category.CategoryRequest;
import com.fenroria.reader.ModelsNew.Category.Category.CategoryResponse;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.Utilities.AppConstant;
import com.fenroria.reader.Utilities.IntentConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's shell: a header, the category drawer, the way into the settings and five tabs (home,
 * trend, notifications, e-paper, bookmarks) whose fragments replace each other in one container.
 */
public class HomePageActivity extends BaseActivity {

    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private TfTextView txtTitle, txtCategories, txtSettings;
    private RecyclerView rvDrawer;
    private NewsDrawerAdapter drawerAdapter;
    /**
     * Shared with drawerAdapter from construction; category replies are appended to this same
     * list, never swapped for a new one.
     */
    private List<Category> drawerCategories = new ArrayList<>();
    /**
     * Tab the container shows; saved across re-creation and read by onBackPressed to send back to
     * home first.
     */
    private int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);

        initToolbar();
        initDrawer();
        initTabs();

        // Re-created, the system restores the tab's fragment itself. Started from a push, the
        // notifications tab opens first and may open the pushed article.
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("currentTab");
        } else if (getIntent().getBooleanExtra(IntentConstants.LOAD_NOTIFICATION_FRAGMENT, false)) {
            loadTab(AppConstant.NOTIFICATION, true);
        } else {
            loadTab(AppConstant.HOME, false);
        }
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        txtTitle = findViewById(R.id.txtTitle);
        txtCategories = findViewById(R.id.txtCategories);
        txtSettings = findViewById(R.id.txtSettings);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        txtCategories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        txtSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomePageActivity.this, SettingsActivity.class));
            }
        });
    }

    /**
     * The home header leads to the categories; the other tabs show only their title.
     */
    public void setHeader(boolean isHomeHeader, String title) {
        txtTitle.setText(title);
        txtCategories.setVisibility(isHomeHeader ? View.VISIBLE : View.GONE);
    }

    private void initDrawer() {
        drawerLayout = findViewById(R.id.drawerLayout);
        rvDrawer = findViewById(R.id.rvDrawer);
        rvDrawer.setLayoutManager(new LinearLayoutManager(this));
        drawerAdapter = new NewsDrawerAdapter(this, drawerCategories);
        rvDrawer.setAdapter(drawerAdapter);

        // Only one page of up to 50 categories is requested; the drawer never asks for further
        // pages.
        CategoryRequest categoryRequest = new CategoryRequest();
        categoryRequest.setParent("");
        categoryRequest.setPageIndex(1);
        categoryRequest.setPageSize(50);
        new GetCategory(this, getString(R.string.app_name), new GetCategory.OnGetCategory() {
            @Override
            public void onSuccess(CategoryResponse categoryResponse) {
                // A reply without categories leaves the drawer as it was.
                if (categoryResponse.getCategories() != null) {
                    drawerCategories.addAll(categoryResponse.getCategories());
                    drawerAdapter.setDataList(drawerCategories);
                }
            }

            @Override
            public void onFail() {
            }
        }, categoryRequest, getHeaderMap(), false);
    }

    /**
     * Each tab view gets its label and the AppConstant value that loadTab switches on.
     */
    private void initTabs() {
        setTab(R.id.tabHome, HomePageFragment.fragTitle, AppConstant.HOME);
        setTab(R.id.tabTrend, getString(R.string.trend), AppConstant.TREND);
        setTab(R.id.tabNotification, NotificationFragment.fragTitle, AppConstant.NOTIFICATION);
        setTab(R.id.tabEpaper, EPaperFragment.fragTitle, AppConstant.EPAPER);
        setTab(R.id.tabBookmark, getString(R.string.bookmark), AppConstant.BOOKMARK);
    }

    /**
     * tab is final so each click listener loads the tab it was set up with.
     */
    private void setTab(int viewId, String label, final int tab) {
        TfTextView txtTab = findViewById(viewId);
        txtTab.setText(label);
        txtTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadTab(tab, false);
            }
        });
    }

    /**
     * Any value other than TREND, NOTIFICATION, EPAPER or BOOKMARK loads the home fragment.
     * isFirstLoad reaches only NotificationFragment, and replace keeps a single fragment in
     * frameContainer.
     */
    private void loadTab(int tab, boolean isFirstLoad) {
        BaseFragment fragment;
        if (tab == AppConstant.TREND) {
            fragment = TrendFragment.getFragment(this);
        } else if (tab == AppConstant.NOTIFICATION) {
            fragment = NotificationFragment.getFragment(this, isFirstLoad);
        } else if (tab == AppConstant.EPAPER) {
            fragment = EPaperFragment.getFragment(this);
        } else if (tab == AppConstant.BOOKMARK) {
            fragment = BookmarkFragment.getFragment(this);
        } else {
            fragment = HomeFragment.getFragment(this);
        }
        // Set before the commit, so a back press or a state save right after already sees the new
        // tab.
        currentTab = tab;
        getSupportFragmentManager().beginTransaction().replace(R.id.frameContainer, fragment).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one onCreate reads back.
        outState.putInt("currentTab", currentTab);
    }

    /**
     * Back closes an open drawer first, then returns any other tab to home; only from home does it
     * leave the activity.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (currentTab != AppConstant.HOME) {
            loadTab(AppConstant.HOME, false);
        } else {
            super.onBackPressed();
        }
    }
}
