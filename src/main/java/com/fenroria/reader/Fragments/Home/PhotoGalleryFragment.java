/*
 * Shows photo sections, one for each child category of a fixed parent category, and fills each
 * section with that category's photo articles. reloadView runs init, which binds the layout
 * containers and captures the context, and then checks the network before callApi requests up to
 * 50 child categories. On success the category list gets an extra all-categories entry and the
 * containers are cleared. A section view is then inflated for each category that has an id. Each
 * section runs its own network check and article request, and addPhoto puts an adapter on that
 * section's list. When offline, a themed snackbar that never times out offers a retry.
 */
package com.fenroria.reader.Fragments.Home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.fenroria.reader.Activities.BaseActivity;
import com.fenroria.reader.Adapters.Media.MediaGalleryAdapter;
import com.fenroria.reader.Api.ApiConstant;
import com.fenroria.reader.Api.CallsNew.GetArticle;
import com.fenroria.reader.Api.CallsNew.GetCategory;
import com.fenroria.reader.Fragments.BaseFragment;
import com.fenroria.reader.ModelsNew.Category.Article.Article;
import com.fenroria.reader.ModelsNew.Category.Article.ArticleRequest;
import com.fenroria.reader.ModelsNew.Category.Article.ArticleResponse;
import com.fenroria.reader.ModelsNew.Category.Article.MediaListArticle;
import com.fenroria.reader.ModelsNew.Category.Category.Category;
import com.fenroria.reader.ModelsNew.Category.Category.CategoryRequest;
import com.fenroria.reader.ModelsNew.Category.Category.CategoryResponse;
import com.fenroria.reader.ModelsNew.Category.Category.MediaListCategory;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.Utilities.Functions;
import com.fenroria.reader.Utilities.PreferenceUtility;
import com.fenroria.reader.Utilities.Utility;

import java.util.ArrayList;
import java.util.List;

public class PhotoGalleryFragment extends BaseFragment
{

    /**
     * Passed as the second argument to both GetCategory and GetArticle.
     */
    public static final String fragTitle = "ફોટો";
    private LinearLayout llMainPhotoContent, llPhotoContentView, llAdBottom;
    /**
     * Used as the parent of the category request, as the source of the appended all-categories
     * entry, and as an argument to every section adapter.
     */
    private String parentCatId = "866d1e2731c87b7a9068a5865f72ee7263bff3e634f2f2b2";
    /**
     * Passed to GetArticle and to each MediaGalleryAdapter, and never changed in this file.
     */
    private boolean hasAds = true;
    /**
     * Set on a successful category response and cleared by forceReloadView.
     */
    private boolean firstLoadPerformed = false;
    /**
     * Captured in init, so init must run before the category callback inflates sections or shows a
     * failure toast.
     */
    private Context context;
    /**
     * Reassigned by each section's addPhoto, so after a load it holds the adapter of whichever
     * section's response arrived last.
     */
    private MediaGalleryAdapter adapter;

    /**
     * The platform needs a public no-argument constructor to recreate the fragment after a
     * configuration change or process death.
     */
    public PhotoGalleryFragment()
    {
    }

    /**
     * Lets getFragment attach the activity before the fragment is added, which the public
     * constructor cannot do.
     */
    private PhotoGalleryFragment(BaseActivity baseActivity)
    {
        setBaseActivity(baseActivity);
    }

    public static BaseFragment getFragment(BaseActivity baseActivity)
    {
        return new PhotoGalleryFragment(baseActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Reads the activity again here, so instances recreated through the no-argument
        // constructor also have a base activity.
        setBaseActivity((BaseActivity) getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_photo_gallery, container, false);
    }

    public void forceReloadView()
    {
        firstLoadPerformed = false;
        reloadView();
    }

    public void reloadView()
    {
        // getView() is only non-null after onCreateView, so this must not be called earlier,
        // because init looks up views on the returned view.
        loadInterface(getView());
    }

    private void loadInterface(View view)
    {
        init(view);
        // init has to come first, because the category callback uses the context and containers
        // that it binds.
        checkInternetConnection();
    }

    private void init(View view)
    {
        context = getActivity();
        llMainPhotoContent = view.findViewById(R.id.lvPhotoContentTop);
        llPhotoContentView = view.findViewById(R.id.lvPhotoContentTBottom);
        llAdBottom = view.findViewById(R.id.llAdBottom);
        actionListener();
    }

    private void checkInternetConnection()
    {
        BaseActivity baseActivity = getBaseActivity();
        // When offline, the retry action calls this method again, so the prompt repeats until the
        // network is back and callApi runs.
        if (Utility.isNetworkAvailable(baseActivity))
        {
            callApi();
        }
        else
        {
            // use snack bar
            PreferenceUtility preferenceUtility = new PreferenceUtility(baseActivity);
            // The three snackbar colours come from the theme saved in preferences, for the
            // background, the action text and the message text.
            int bgColor = preferenceUtility.getThemeSnackBarColor(), btnColor = preferenceUtility.getThemeSnackBarButtonColor(), msgColor = preferenceUtility.getThemeSnackBarMessageColor();
            Snackbar snack = Snackbar.make(getBaseActivity().findViewById(android.R.id.content), getResources().getString(R.string.NoInternetConnection), Snackbar.LENGTH_INDEFINITE).setActionTextColor(btnColor).setAction(getString(R.string.retry), new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    checkInternetConnection();
                }
            });
            View view = snack.getView();
            view.setBackgroundColor(bgColor);
            // snackbar_text is the Material snackbar's own message TextView, which is looked up
            // here to recolour the message.
            TextView tv = view.findViewById(R.id.snackbar_text);
            tv.setTextColor(msgColor);
            snack.show();
        }
    }

    private void callApi()
    {
        // Category API
        CategoryRequest request = new CategoryRequest();
        // Requests only the first page of up to 50 children of parentCatId.
        request.setPageSize(50);
        request.setParent(parentCatId);
        request.setPageIndex(1);
        new GetCategory(getBaseActivity(), fragTitle, new GetCategory.OnGetCategory()
        {
            @Override
            public void onSuccess(CategoryResponse mainResponse)
            {
                firstLoadPerformed = true;
                // A response without categories shows no sections, as an empty list does.
                if (mainResponse != null && mainResponse.getCategories() != null && mainResponse.getCategories().size() > 0)
                {
                    List<Category> table = new ArrayList<>();
                    if (mainResponse.getCategories() != null)
                    {
                        // This is the response's own list, so the entry added below is also added
                        // to the list that every section adapter receives.
                        table = mainResponse.getCategories();
                    }
                    // Because it is appended last, the all-categories entry is shown as the final
                    // section.
                    table.add(Category.getAllCategoriesObject(parentCatId));
                    //call inflateAdapter function
                    inflateAdapterViews();
                    for (int i = 0; i < table.size(); i++)
                    {
                        Category category = table.get(i);
                        String categoryName = category.getCategoryName();
                        String categoryId = category.getCategoryId();
                        // A category with a null id gets no section and no article request.
                        if (categoryId != null)
                        {
                            View childView = LayoutInflater
                                .from(context)
                                .inflate(R.layout.section_media_list_layout, llMainPhotoContent, false);
                            final RecyclerView rvPhotoGallery = childView.findViewById(R.id.rvMedia);
                            final TfTextView txtAlert = childView.findViewById(R.id.txtAlert);
                            rvPhotoGallery.setHasFixedSize(true);
                            rvPhotoGallery.setNestedScrollingEnabled(false);
                            rvPhotoGallery.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                            rvPhotoGallery.setItemAnimator(new DefaultItemAnimator());
                            llPhotoContentView.addView(childView);

                            // Every section fires its own request, so with 6 categories, 6 article
                            // requests can be in flight at once and may finish in any order.
                            checkPhotoApi(table, categoryId, categoryName, rvPhotoGallery);
                        }
                    }
                }
            }

            @Override
            public void onFail()
            {
                // Only a toast is shown, and any existing sections stay untouched.
                Functions.showToast(context, context.getResources().getString(R.string.err_something_went_wrong));
            }
        }, request, ((BaseActivity) getActivity()).getHeaderMap(), false);
    }

    private void checkPhotoApi(final List<Category> table, final String categoryId, final String categoryName, final RecyclerView rvPhotoGallery)
    {
        BaseActivity baseActivity = getBaseActivity();
        if (Utility.isNetworkAvailable(baseActivity))
        {
            callPhotoApi(table, categoryId, categoryName, rvPhotoGallery);
        }
        else
        {
            // use snack bar
            PreferenceUtility preferenceUtility = new PreferenceUtility(baseActivity);
            int bgColor = preferenceUtility.getThemeSnackBarColor(), btnColor = preferenceUtility.getThemeSnackBarButtonColor(), msgColor = preferenceUtility.getThemeSnackBarMessageColor();
            Snackbar snack = Snackbar.make(getBaseActivity().findViewById(android.R.id.content), getResources().getString(R.string.NoInternetConnection), Snackbar.LENGTH_INDEFINITE).setActionTextColor(btnColor).setAction(getString(R.string.retry), new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    checkPhotoApi(table, categoryId, categoryName, rvPhotoGallery);
                }
            });
            View view = snack.getView();
            view.setBackgroundColor(bgColor);
            TextView tv = view.findViewById(R.id.snackbar_text);
            tv.setTextColor(msgColor);
            snack.show();
        }
    }

    private void callPhotoApi(final List<Category> table, final String categoryId, final String categoryName, final RecyclerView rvPhotoGallery)
    {
        // Photo API
        ArticleRequest request = new ArticleRequest();
        request.setCategory(categoryId);
        // Page index and size are parsed from ApiConstant strings, and a non-numeric value would
        // throw NumberFormatException here.
        request.setpIndex(Integer.parseInt(ApiConstant.DEFAULT_PAGE_INDEX));
        request.setpSize(Integer.parseInt(ApiConstant.MEDIA_LIST_PAGE_SIZE));
        request.setPubId(ApiConstant.PUBLISHER_ID);
        new GetArticle(getBaseActivity(), fragTitle, new GetArticle.OnGetArticle()
        {
            @Override
            public void onSuccess(ArticleResponse mainResponse)
            {
                Functions.closeProgress();
                // A response with no articles leaves its section inflated but without an adapter.
                // getArticles() is assumed to be non-null.
                if (mainResponse != null && mainResponse.getArticles().size() > 0)
                {
                    addPhoto(table, mainResponse.getArticles(), categoryId, categoryName, rvPhotoGallery);
                }
            }

            @Override
            public void onFail()
            {
                Functions.showToast(getBaseActivity(), getBaseActivity().getResources().getString(R.string.err_something_went_wrong));
            }
        }, request, ((BaseActivity) getActivity()).getHeaderMap(), hasAds);
    }

    private void addPhoto(List<Category> table, List<Article> resultList, String categoryId, String categoryName, RecyclerView rvPhotoGallery)
    {
        // The caller guarantees at least one article, so subList(0, 1) is always valid. With 12
        // articles the adapter shows 1 item, and the full 12 go into mediaListArticle.
        List<Article> limitedData = resultList.subList(0, 1);

        MediaListArticle mediaListArticle = new MediaListArticle();
        mediaListArticle.setMediaArticles(resultList);

        MediaListCategory mediaListCategory = new MediaListCategory();
        mediaListCategory.setMediaCategories(table);

        // Each section gets its own adapter, keyed by the parent id and its own category id and
        // name.
        adapter = new MediaGalleryAdapter(context, parentCatId, categoryId, categoryName, mediaListArticle, true, true, hasAds);
        adapter.setItems(limitedData);
        rvPhotoGallery.setAdapter(adapter);
    }

    /*
     * Clears previously added section views
     * */
    private void inflateAdapterViews()
    {
        // The null checks let this run safely even if init has not bound the containers.
        if (llMainPhotoContent != null)
        {
            llMainPhotoContent.removeAllViews();
        }
        if (llPhotoContentView != null)
        {
            llPhotoContentView.removeAllViews();
        }
    }

    private void actionListener()
    {
    }
}
