/*
 * Backs a pager with one ArticleDetailFragment per article, built from two parallel lists held by
 * reference. Index i of the article id list and of the category id list together describe page i,
 * and getCount follows the article list. The title, link and thumbnail URL for each page live in
 * maps filled by setArticleDependencies, and their getters return "" for pages never set. Each
 * fragment built in getItem is recorded by position for getFragment. goToOrAddArticleDetail finds
 * a page by article and category id, or appends the pair and refreshes the pager.
 */
package com.fenroria.reader.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenroria.reader.Fragments.ArticleDetailFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ArticleDetailPagerAdapter extends FragmentStatePagerAdapter {

    private Context appContext;
    /**
     * Keeps the last fragment getItem built for each position; entries stay here after
     * destroyItem.
     */
    private Map<Integer, Fragment> articleFragArr = new HashMap<>();
    private Map<Integer, String> articleTitleArr = new HashMap<>();
    private Map<Integer, String> articleThumbUrlArr = new HashMap<>();
    private Map<Integer, String> articleLinkUrlArr = new HashMap<>();

    private ArrayList<String> articleIdArr;
    private ArrayList<String> categoryIdArr;

    public ArticleDetailPagerAdapter(Context c, FragmentManager fm, ArrayList<String> articleIds, ArrayList<String> catIds) {
        // With this behavior only the page on screen reaches the resumed state; off-screen
        // fragments stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.appContext = c;
        // The caller's lists are stored as given, so addArticleDetail also grows them.
        this.articleIdArr = articleIds;
        this.categoryIdArr = catIds;
    }

    public void setArticleDependencies(int position, String articleTitle, String articleLinkUrl, String articleThumbUrl) {
        articleTitleArr.put(position, articleTitle);
        articleThumbUrlArr.put(position, articleThumbUrl);
        articleLinkUrlArr.put(position, articleLinkUrl);
    }

    public String getArticleId(int position) {
        // Positions past the end give "" instead of throwing.
        String retVal = (articleIdArr.size() > position) ? articleIdArr.get(position) : "";
        Log.d("article id isssss", retVal + "");
        return retVal;
    }

    public String getCategoryId(int position) {
        String retVal = (categoryIdArr.size() > position) ? categoryIdArr.get(position) : "";
        Log.d("Categorey id is :", retVal + "");
        return retVal;
    }

    public String getArticleTitle(int position) {
        return (articleTitleArr.containsKey(position)) ? articleTitleArr.get(position) : "";
    }

    public String getArticleThumbUrl(int position) {
        return (articleThumbUrlArr.containsKey(position)) ? articleThumbUrlArr.get(position) : "";
    }

    public String getArticleLinkUrl(int position) {
        return (articleLinkUrlArr.containsKey(position)) ? articleLinkUrlArr.get(position) : "";
    }

    public void addArticleDetail(String articleId, String categoryId) {
        // Concatenating with "" turns a null id into the text "null", matching the same
        // concatenation used by getArticlePositionInPager.
        articleIdArr.add("" + articleId);
        categoryIdArr.add("" + categoryId);
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int position) {
        String articleId = articleIdArr.get(position);
        // Relies on the category list being at least as long as the article list.
        Fragment obj = ArticleDetailFragment.newInstance(articleId, categoryIdArr.get(position), position);
        articleFragArr.put(position, obj);
        Log.d("Data"
                , "Debug Data : ArticleDetailPagerAdapter getItem : articleId : " + articleId);
        return obj;
    }

    public Fragment getFragment(int justPageNo) {
        // Returns null when getItem has not yet run for that page.
        return articleFragArr.get(justPageNo);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return articleIdArr.size();
    }

    public int getArticlePositionInPager(String articleId, String categoryId) {
        // Only the first page with this article id is checked. If its category differs, the result
        // is -1 even when a later page matches both. Example: ids [a, b, a] with categories [x, y,
        // z]; looking up (a, z) finds index 0, sees x, and returns -1.
        int retPosition = articleIdArr.indexOf("" + articleId);
        if (retPosition >= 0 && !categoryIdArr.get(retPosition).equalsIgnoreCase("" + categoryId)) {
            retPosition = -1;
        }
        return retPosition;
    }

    /**
     * Returns the existing position, or appends the article and returns the new last index. For
     * example, with 3 pages a new article lands at 3.
     */
    public int goToOrAddArticleDetail(String articleId, String categoryId) {
        int retPosition = getArticlePositionInPager(articleId, categoryId);
        if (retPosition < 0) {
            addArticleDetail(articleId, categoryId);
            retPosition = articleIdArr.size() - 1;
        }
        return retPosition;
    }

    /**
     * Only builds and records a fragment for a position that has none recorded yet, so the page the
     * pager shows stays recorded. It does not move the pager.
     */
    public void setCurrentPagerPosition(int position) {
        if (getFragment(position) == null) getItem(position);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

        // Every item comes from getItem, so the cast holds. The fragment's view is taken out of
        // the container after the base class has removed the fragment.
        ArticleDetailFragment fragment = (ArticleDetailFragment) object;
        View view = fragment.getView();
        container.removeView(view);
    }
}
