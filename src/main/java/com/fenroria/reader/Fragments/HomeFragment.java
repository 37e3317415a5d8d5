/*
 * Builds the home screen: a TabLayout over a ViewPager with eight fixed section pages, created in
 * setupViewPager and served by a FragmentStatePagerAdapter on the child fragment manager. Each tab
 * shows a custom TextView from the adapter, coloured by the theme stored in PreferenceUtility.
 * highLightCurrentTab rebuilds every tab view and gives the chosen one the selected style. When
 * the user pages, the listener restyles the tabs and calls reloadView on the newly shown section,
 * except the first home page. setIndicator uses reflection on TabLayout's private tab strip to
 * make the tabs share its width equally.
 */
package com.fenroria.reader.Fragments;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenroria.reader.Activities.BaseActivity;
import com.fenroria.reader.Activities.HomePageActivity;
import com.fenroria.reader.Fragments.Home.AskAnExpertFragment;
import com.fenroria.reader.Fragments.Home.EntertainmentFragment;
import com.fenroria.reader.Fragments.Home.HomePageFragment;
import com.fenroria.reader.Fragments.Home.HoroscopeFragment;
import com.fenroria.reader.Fragments.Home.LifeStyleFragment;
import com.fenroria.reader.Fragments.Home.PhotoGalleryFragment;
import com.fenroria.reader.Fragments.Home.SportsFragment;
import com.fenroria.reader.Fragments.Home.VideoGalleryFragment;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.Utilities.Functions;
import com.fenroria.reader.Utilities.PreferenceUtility;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter adapter;
    private TfTextView txtAlert;
    private PreferenceUtility preferenceUtility;

    // Fragment
    private HomePageFragment fragHomePage;
    /**
     * The section instances are kept so reloadFragmentView can call reloadView on the same objects
     * handed to the adapter.
     */
    private PhotoGalleryFragment fragPhotoGallery;
    private VideoGalleryFragment fragVideoGallery;
    private SportsFragment fragSports;
    private EntertainmentFragment fragEntertainment;
    private LifeStyleFragment fragLifeStyle;
    private HoroscopeFragment fragHoroscope;
    private AskAnExpertFragment fragAskAnExpert;

    private boolean hasCatAds = false;

    public HomeFragment() {
    }

    private HomeFragment(BaseActivity baseActivity) {
        super();
        this.setBaseActivity(baseActivity);
    }

    public static BaseFragment getFragment(BaseActivity baseActivity) {
        return new HomeFragment(baseActivity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseActivity((BaseActivity) getActivity());
        // Created in onCreate, before onCreateView, because init and the adapter's tab views read
        // the theme from it.
        preferenceUtility = new PreferenceUtility(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        initToolbar();
        init(view);
        actionListener();
        return view;
    }

    private void initToolbar() {
        ((HomePageActivity) getBaseActivity()).setHeader(true, getString(R.string.app_name_full));
    }

    private void init(View view) {
        viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tabs);
        txtAlert = view.findViewById(R.id.txtAlert);
        int currentTheme = preferenceUtility.getCurrentTheme();
        // Only the light and dark themes set a tab background; any other theme, such as sepia,
        // keeps the layout's own background.
        if (currentTheme == PreferenceUtility.THEME_ID_LIGHT) {
            tabLayout.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        } else if (currentTheme == PreferenceUtility.THEME_ID_DARK) {
            tabLayout.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black)));
        }
        tabLayout.getWidth();
        // With 0 dip margins each tab gets weight 1 and no margin, so the strip splits evenly: 8
        // tabs on a 1080 px strip get 135 px each.
        setIndicator(tabLayout, 0, 0);
        setupViewPager(viewPager);
        // Linking after setAdapter makes TabLayout create one tab per page, labelled by
        // getPageTitle. The tabs must exist before highLightCurrentTab fetches them by index.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setCurrentItem(0);
        // actionListener is attached only after init returns, so the first selection is styled
        // here by hand rather than by the listener.
        highLightCurrentTab(0);
    }

    /**
     * Reads TabLayout's private field slidingTabIndicator, the LinearLayout holding the tab views.
     * Each child gets zero padding, a width of 0 with weight 1, and the given dip margins
     * converted to pixels. This depends on the Material library's private field name. Reflection
     * exceptions are only printed, not rethrown.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to px with the system display metrics: 8 dip at density 2.0 gives 16 px,
        // and the int cast drops any fraction.
        int left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics()));
        int right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics()));

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes the LinearLayout divide its width equally among all
            // tabs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    private void checkInternetConnection() {
        if (!Functions.checkNetworkConnection(getBaseActivity())) {
            Functions.showToast(getBaseActivity(), getResources().getString(R.string.err_no_internet_connection));
        }
    }

    private void actionListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Restyles the tabs first, then tells the newly shown page to refresh.
                highLightCurrentTab(position);
                reloadFragmentView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each tab first gets a fresh unselected view, then the view at position is replaced by the
     * selected style. setCustomView(null) detaches the previous custom view before the new one is
     * set. position must lie between 0 and tabCount - 1, or getTabAt returns null.
     */
    private void highLightCurrentTab(int position) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(null);
            tab.setCustomView(adapter.getTabView(i));
        }
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        tab.setCustomView(null);
        tab.setCustomView(adapter.getSelectedTabView(position));
    }

    private void reloadFragmentView(int position) {
        // getItem is used only to read the page's class here; the stored instance is returned and
        // no new page is built.
        Fragment fragment = adapter.getItem(position);
        // Compares exact classes, so a subclass would match no branch. The HomePageFragment branch
        // does nothing, so the home page is not reloaded when selected.
        if (fragment.getClass() == HomePageFragment.class) {
        } else if (fragment.getClass() == PhotoGalleryFragment.class) {
            // Each field is set in setupViewPager; the null checks guard calls made before that
            // has run.
            if (fragPhotoGallery != null) {
                fragPhotoGallery.reloadView();
            }
        } else if (fragment.getClass() == VideoGalleryFragment.class) {
            if (fragVideoGallery != null) {
                fragVideoGallery.reloadView();
            }
        } else if (fragment.getClass() == SportsFragment.class) {
            if (fragSports != null) {
                fragSports.reloadView();
            }
        } else if (fragment.getClass() == EntertainmentFragment.class) {
            if (fragEntertainment != null) {
                fragEntertainment.reloadView();
            }
        } else if (fragment.getClass() == LifeStyleFragment.class) {
            if (fragLifeStyle != null) {
                fragLifeStyle.reloadView();
            }
        } else if (fragment.getClass() == HoroscopeFragment.class) {
            if (fragHoroscope != null) {
                fragHoroscope.reloadView();
            }
        } else if (fragment.getClass() == AskAnExpertFragment.class) {
            if (fragAskAnExpert != null) {
                fragAskAnExpert.reloadView();
            }
        }

    }

    /**
     * Same restyling as highLightCurrentTab: every tab is reset to the plain view, then tab i gets
     * the selected view.
     */
    private void createTabs(int i) {
        for (int j = 0; j < tabLayout.getTabCount(); j++) {
            TabLayout.Tab tab = tabLayout.getTabAt(j);
            tab.setCustomView(null);
            tab.setCustomView(adapter.getTabView(j));
        }
        TabLayout.Tab tab = tabLayout.getTabAt(i);
        tab.setCustomView(null);
        tab.setCustomView(adapter.getSelectedTabView(i));
    }

    private void setupViewPager(ViewPager viewPager) {
        fragHomePage = new HomePageFragment();
        fragPhotoGallery = new PhotoGalleryFragment();
        fragVideoGallery = new VideoGalleryFragment();
        fragSports = new SportsFragment();
        fragEntertainment = new EntertainmentFragment();
        fragLifeStyle = new LifeStyleFragment();
        fragHoroscope = new HoroscopeFragment();
        fragAskAnExpert = new AskAnExpertFragment();
        // Uses this fragment's child manager, so the pages go and come back with its view.
        adapter = new ViewPagerAdapter(getChildFragmentManager());

        // The order of the addFragment calls fixes both page position and tab order; index 0 is
        // the page shown first.
        adapter.addFragment(fragHomePage, "હોમ");
        adapter.addFragment(fragPhotoGallery, "ફોટો");
        adapter.addFragment(fragVideoGallery, "વીડિયો");
        adapter.addFragment(fragSports, "સ્પોર્ટ્સ");
        adapter.addFragment(fragEntertainment, "એન્ટરટેઇનમેન્ટ");
        adapter.addFragment(fragLifeStyle, "લાઇફસ્ટાઇલ");
        adapter.addFragment(fragHoroscope, "રાશિ ફળ");
        adapter.addFragment(fragAskAnExpert, "એક્સપર્ટને પૂછો");
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Holds the pages and their titles in two parallel lists. addFragment keeps them in step, so
     * index i in one matches index i in the other. getItem hands back the stored instance instead
     * of building a new one.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }


        public View getTabView(int position) {
            // Built on the application context, so the activity theme does not style it; size,
            // bold face and colour are set explicitly. Light and sepia use black text and dark
            // uses white. Any other theme keeps the TextView default.
            TextView tv = new TextView(getBaseActivity().getApplicationContext());
            tv.setText(mFragmentTitleList.get(position));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            tv.setTypeface(Typeface.DEFAULT_BOLD, Typeface.NORMAL);
            int currentTheme = preferenceUtility.getCurrentTheme();
            if (currentTheme == PreferenceUtility.THEME_ID_LIGHT) {
                tv.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.black));
            } else if (currentTheme == PreferenceUtility.THEME_ID_DARK) {
                tv.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.white));
            } else if(currentTheme == PreferenceUtility.THEME_ID_SEPIA){
                tv.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.black));
            }
            return tv;
        }

        public View getSelectedTabView(int position) {
            TextView tv = new TextView(getBaseActivity().getApplicationContext());
            tv.setText(mFragmentTitleList.get(position));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            // Size is set before TabStyle and may be replaced by it, while the typeface and colour
            // set afterwards take precedence over the style.
            tv.setTextAppearance(getBaseActivity(), R.style.TabStyle);
            tv.setTypeface(null, Typeface.BOLD);
            // Titles too long for the tab are cut at the end with an ellipsis instead of wrapping.
            tv.setEllipsize(TextUtils.TruncateAt.END);
            int currentTheme = preferenceUtility.getCurrentTheme();
            if (currentTheme == PreferenceUtility.THEME_ID_LIGHT) {
                tv.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.black));
            } else if (currentTheme == PreferenceUtility.THEME_ID_DARK) {
                tv.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.white));
            } else if(currentTheme == PreferenceUtility.THEME_ID_SEPIA){
                tv.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.black));
            }
            tv.setGravity(Gravity.CENTER);
            return tv;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Read by setupWithViewPager to label each tab before the custom views replace the
            // labels.
            return mFragmentTitleList.get(position);
        }
    }
}
