/*
 * Builds a video gallery screen with one list section for each child category of a fixed parent
 * category. A call to reloadView or forceReloadView binds the layout containers and checks
 * connectivity. When offline it shows a Snackbar with a retry action; when online it requests up
 * to 50 child categories. Each returned category with a non-null id gets its own inflated section,
 * and that section's RecyclerView is filled by a separate article request that ends in addVideo.
 * The callbacks share the fields context, the three containers and adapter, so init must run
 * before callApi does.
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

public class VideoGalleryFragment extends BaseFragment {

    private MediaGalleryAdapter adapter;
    private LinearLayout lvVideoContentTop, lvVideoContentTBottom, llAdBottom;
    private Context context;
    /**
     * Parent category id. It is sent as the parent of the category request, used to build the
     * appended all-categories entry, and handed to every adapter.
     */
    private String parentCatId = "866d1e2731c87b7a9068a5865f72ee7263bff3e634f2f2b1";
    /**
     * Passed both to each article request and to each adapter. Nothing here assigns it again, so
     * it stays true.
     */
    private boolean hasAds = true;
    /**
     * Set to true when the category request succeeds; forceReloadView resets it to false before
     * reloading.
     */
    private boolean firstLoadPerformed = false;

    /**
     * Label passed to both GetCategory and GetArticle.
     */
    public static final String fragTitle = "વીડિયો";

    /**
     * The framework recreates fragments through a public no-argument constructor, and onCreate
     * then supplies the base activity.
     */
    public VideoGalleryFragment() {

    }

    /**
     * Lets getFragment attach the activity when the fragment is created; onCreate sets it again
     * from getActivity.
     */
    private VideoGalleryFragment(BaseActivity baseActivity) {
        this.setBaseActivity(baseActivity);
    }

    /**
     * Factory used to create the fragment with its host activity already set.
     */
    public static BaseFragment getFragment(BaseActivity baseActivity) {
        return new VideoGalleryFragment(baseActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ensures an instance recreated through the empty constructor still has a base activity;
        // the cast requires the host to be a BaseActivity.
        this.setBaseActivity((BaseActivity) getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Only inflates the layout; content loads when reloadView is called.
        return inflater.inflate(R.layout.fragment_video_gallery, container, false);
    }

    /**
     * Clears the first-load flag and then runs the same path as reloadView.
     */
    public void forceReloadView(){
        firstLoadPerformed = false;
        reloadView();
    }

    /**
     * Uses getView, so it must run after onCreateView has returned a view; with a null root, the
     * findViewById calls in init throw a NullPointerException.
     */
    public void reloadView() {
        loadInterface(getView());
    }


    private void loadInterface(View root) {
        init(root);
        checkInternetConnection();
    }

    /**
     * Caches the context and containers from the current root on every reload, so later callbacks
     * draw into the view that is live now.
     */
    private void init(View root) {
        context = getActivity();
        lvVideoContentTop = root.findViewById(R.id.lvVideoContentTop);
        lvVideoContentTBottom = root.findViewById(R.id.lvVideoContentTBottom);
        llAdBottom = root.findViewById(R.id.llAdBottom);
    }

    /**
     * Online, it goes straight to callApi. Offline, the Retry action calls this method again, so
     * each tap re-checks the network until a request can be made.
     */
    private void checkInternetConnection() {
        BaseActivity baseActivity = getBaseActivity();
        if (Utility.isNetworkAvailable(baseActivity)) {
            callApi();
        } else {
            PreferenceUtility utility = new PreferenceUtility(baseActivity);
            int colorSnackBarBackground = utility.getThemeSnackBarColor();
            int colorSnackBarButton = utility.getThemeSnackBarButtonColor();
            int colorSnackBarMessage = utility.getThemeSnackBarMessageColor();
            // Attached to the activity's content view; LENGTH_INDEFINITE keeps it on screen until
            // it is dismissed or its action is tapped.
            Snackbar snackbar = Snackbar.make(getBaseActivity().findViewById(android.R.id.content), getResources().getString(R.string.NoInternetConnection), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(colorSnackBarButton)
                    .setAction(getString(R.string.retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkInternetConnection();
                        }
                    });
            snackbar.getView().setBackgroundColor(colorSnackBarBackground);
            // The message text is coloured separately because the background and action colours do
            // not reach the message TextView.
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(colorSnackBarMessage);
            snackbar.show();
        }
    }
    private void callApi() {

        CategoryRequest categoryRequest = new CategoryRequest();
        // Asks for the first page (index 1) of up to 50 children of parentCatId.
        categoryRequest.setPageSize(50);
        categoryRequest.setParent(parentCatId);
        categoryRequest.setPageIndex(1);

        new GetCategory(getBaseActivity(), fragTitle, new GetCategory.OnGetCategory() {
            @Override
            public void onSuccess(CategoryResponse categoryResponse) {
                firstLoadPerformed = true;
                // A null or empty list leaves both containers untouched, so any sections from an
                // earlier load stay visible.
                if (categoryResponse!=null && categoryResponse.getCategories()!=null && categoryResponse.getCategories().size()>0) {
                    List<Category> categories = new ArrayList<>();
                    if(categoryResponse.getCategories()!=null)
                    categories = categoryResponse.getCategories();
                    // Adds an all-categories entry at the end of the list taken from the response,
                    // so it gets the last section. For example, 3 children with non-null ids
                    // produce 4 sections.
                    categories.add(Category.getAllCategoriesObject(parentCatId));
                    // Clears both containers before new sections are added, so a reload does not
                    // duplicate them.
                    inflateAdapterViews();
                    for (int i = 0; i < categories.size(); i++) {
                        Category category = categories.get(i);
                        String title = category.getCategoryName();
                        String id = category.getCategoryId();
                        // Categories without an id get no section and no article request.
                        if (id != null) {
                            // Inflated against lvVideoContentTop only for layout parameters, since
                            // attachToRoot is false; the view is then added to
                            // lvVideoContentTBottom.
                            View child = LayoutInflater.from(context).inflate(R.layout.section_media_list_layout, lvVideoContentTop, false);
                            RecyclerView rvMedia = child.findViewById(R.id.rvMedia);
                            TfTextView txtAlert = child.findViewById(R.id.txtAlert);
                            rvMedia.setHasFixedSize(true);
                            rvMedia.setNestedScrollingEnabled(false);
                            rvMedia.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                            rvMedia.setItemAnimator(new DefaultItemAnimator());
                            lvVideoContentTBottom.addView(child);
                            // Each section makes its own network check and request. Responses may
                            // arrive in any order, but each one fills only the rvMedia it was
                            // given.
                            checkVideoApi(categories, id, title, rvMedia);
                        }
                    }
                }
            }

            @Override
            public void onFail() {
                // A failed category request only shows a toast; no retry is offered.
                Functions.showToast(context, context.getResources().getString(R.string.err_something_went_wrong));
            }
        }, categoryRequest, ((BaseActivity) getActivity()).getHeaderMap(), false);
    }

    /**
     * Same offline handling as checkInternetConnection, except that Retry requests articles for
     * this one section only, keeping its captured categories, id, title and RecyclerView.
     */
    private void checkVideoApi(List<Category> categories, String id, String title, RecyclerView rvMedia) {
        BaseActivity baseActivity = getBaseActivity();
        if (Utility.isNetworkAvailable(baseActivity)) {
            callVideoApi(categories, id, title, rvMedia);
        } else {
            PreferenceUtility utility = new PreferenceUtility(baseActivity);
            int colorSnackBarBackground = utility.getThemeSnackBarColor();
            int colorSnackBarButton = utility.getThemeSnackBarButtonColor();
            int colorSnackBarMessage = utility.getThemeSnackBarMessageColor();
            Snackbar snackbar = Snackbar.make(getBaseActivity().findViewById(android.R.id.content), getResources().getString(R.string.NoInternetConnection), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(colorSnackBarButton)
                    .setAction(getString(R.string.retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkVideoApi(categories, id, title, rvMedia);
                        }
                    });
            snackbar.getView().setBackgroundColor(colorSnackBarBackground);
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(colorSnackBarMessage);
            snackbar.show();
        }
    }

    private void callVideoApi(List<Category> categories, String id, String title, RecyclerView rvMedia) {

        ArticleRequest articleRequest=new ArticleRequest();
        articleRequest.setCategory(id);
        // Page index and size are parsed from ApiConstant strings; a non-numeric value throws
        // NumberFormatException here.
        articleRequest.setpIndex(Integer.parseInt(ApiConstant.DEFAULT_PAGE_INDEX));
        articleRequest.setpSize(Integer.parseInt(ApiConstant.MEDIA_LIST_PAGE_SIZE));
        articleRequest.setPubId(ApiConstant.PUBLISHER_ID);

        new GetArticle(getBaseActivity(),fragTitle, new GetArticle.OnGetArticle() {
            @Override
            public void onSuccess(ArticleResponse articleResponse) {
                // Dismisses the shared progress indicator before drawing the section.
                Functions.closeProgress();
                // Needs a non-null article list. An empty list leaves this section's RecyclerView
                // without an adapter.
                if (articleResponse!=null && articleResponse.getArticles().size()>0) {
                    addVideo(categories, articleResponse.getArticles(), id, title, rvMedia);
                }
            }

            @Override
            public void onFail() {
                Functions.showToast(getBaseActivity(), getBaseActivity().getResources().getString(R.string.err_something_went_wrong));
            }
        }, articleRequest,((BaseActivity)getActivity()).getHeaderMap(), hasAds);
    }

    /**
     * The adapter gets the full article list inside MediaListArticle, but setItems gets only the
     * first article, so the section shows one row. For example, with 10 articles, temp holds only
     * article 0. subList(0, 1) is safe because the caller checked size > 0, and it returns a view
     * backed by articles.
     */
    private void addVideo(List<Category> categories,List<Article> articles, String id, String title, RecyclerView rvMedia) {

        List<Article> temp = articles.subList(0, 1);
        MediaListArticle mediaListArticle = new MediaListArticle();
        mediaListArticle.setMediaArticles(articles);
        MediaListCategory mediaListCategory = new MediaListCategory();
        mediaListCategory.setMediaCategories(categories);
        // The adapter field is overwritten for each section, so after loading it refers to
        // whichever section's response finished last.
        adapter = new MediaGalleryAdapter(context, parentCatId, id, title, mediaListArticle, true, true, hasAds);
        adapter.setItems(temp);
        rvMedia.setAdapter(adapter);
    }


    /**
     * The null checks cover the case where init found no container in the current view.
     */
    private void inflateAdapterViews() {
        if (lvVideoContentTop != null) lvVideoContentTop.removeAllViews();
        if (lvVideoContentTBottom != null) lvVideoContentTBottom.removeAllViews();
    }


}
