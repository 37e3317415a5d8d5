package com.fenroria.reader.Activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenroria.reader.Fragments.HoroscopeDetailFragment;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.Utilities.IntentConstants;

import java.util.ArrayList;

/**
 * Horoscope of each sun sign, one HoroscopeDetailFragment page per sign, opened at the sign that
 * was tapped. The toolbar shows the name of the sign on screen.
 */
public class HoroscopeArticleDetailActivity extends BaseActivity
{
    private Toolbar toolbar;
    private TfTextView txtTitle;
    private ViewPager viewPager;

    /**
     * Parallel lists from HoroscopeAdapter: index i of each belongs to the same sign.
     */
    private ArrayList<String> categoryIds;
    private ArrayList<String> categoryDes;
    private ArrayList<String> horoscopeImages;
    private ArrayList<String> horoscopeTitles;
    /**
     * Index of the tapped sign, used as the first page.
     */
    private int position;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horoscope_article_detail);

        getIntentData();
        initToolbar();
        init();
    }

    /**
     * The extras are expected to hold all four lists with one entry per sign; pages and titles
     * index them by the same position.
     */
    private void getIntentData()
    {
        if (getIntent() != null)
        {
            Bundle bundle = getIntent().getExtras();
            position = bundle.getInt(IntentConstants.ARTICLE_POSITION);
            categoryIds = bundle.getStringArrayList(IntentConstants.CATEGORY_IDS);
            categoryDes = bundle.getStringArrayList(IntentConstants.CATEGORY_DES);
            horoscopeImages = bundle.getStringArrayList(IntentConstants.HOROSCOPE_IMAGES);
            horoscopeTitles = bundle.getStringArrayList(IntentConstants.HOROSCOPE_TITLES);
        }
    }

    private void initToolbar()
    {
        toolbar = findViewById(R.id.toolbar);
        txtTitle = findViewById(R.id.txtTitle);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void init()
    {
        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new HoroscopePagerAdapter(getSupportFragmentManager()));
        // Added before setCurrentItem, so opening at a later sign sets its title through
        // onPageSelected.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                txtTitle.setText(horoscopeTitles.get(position));
            }
        });
        viewPager.setCurrentItem(position);
        // setCurrentItem reports no page change when the tapped sign is the first, so the title is
        // set here as well.
        txtTitle.setText(horoscopeTitles.get(viewPager.getCurrentItem()));
    }

    /**
     * Page count follows categoryIds, so the other three lists must be at least as long.
     * FragmentStatePagerAdapter keeps only the saved state of pages out of view, not their
     * fragments.
     */
    private class HoroscopePagerAdapter extends FragmentStatePagerAdapter
    {
        HoroscopePagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            // Each page takes the same index from three of the parallel lists.
            return HoroscopeDetailFragment.newInstance(categoryIds.get(position), horoscopeImages.get(position), categoryDes.get(position));
        }

        @Override
        public int getCount()
        {
            return categoryIds.size();
        }
    }
}
