package com.fenroria.reader.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.fenroria.reader.Adapters.CategoryAdapter;
import com.fenroria.reader.Api.CallsNew.GetCategory;
import com.fenroria.reader.ModelsNew.Category.Category.Category;
import com.fenroria.reader.ModelsNew.Category.Category.CategoryRequest;
import com.fenroria.reader.ModelsNew.Category.Category.CategoryResponse;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.Utilities.Functions;
import com.fenroria.reader.Utilities.IntentConstants;
import com.fenroria.reader.Utilities.PreferenceUtility;
import com.fenroria.reader.Utilities.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Sub-categories of one parent category, from GetCategory. A tap on a leaf opens its articles and a
 * tap on a category with children opens this screen again one level down (CategoryAdapter decides).
 */
public class CategoryActivity extends BaseActivity
{
    private Toolbar toolbar;
    private TfTextView txtTitle;

    private BaseActivity context;
    private TextView txtAlert;
    private RecyclerView rvCategory;
    private CategoryAdapter adapter;
    private List<Category> categoryList;

    /**
     * Id of the category whose children are listed; sent as parent and handed to the adapter as
     * the parent id of the leaves.
     */
    private String parentCatId;
    private String catTitle;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        getIntentData();
        initToolbar();
        init();
        checkInternetConnection();
    }

    private void getIntentData()
    {
        if (getIntent() != null)
        {
            Bundle bundle = getIntent().getExtras();
            // Read before init, which hands parentCatId to the adapter.
            parentCatId = bundle.getString(IntentConstants.CATEGORY_ID);
            catTitle = bundle.getString(IntentConstants.CATEGORY_TITLE);
        }
    }

    private void initToolbar()
    {
        toolbar = findViewById(R.id.toolbar);
        txtTitle = findViewById(R.id.txtTitle);

        toolbar.setTitle("");
        txtTitle.setText(catTitle);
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
        context = CategoryActivity.this;

        rvCategory = findViewById(R.id.rvCategory);
        txtAlert = findViewById(R.id.txtAlert);

        // One list object is made here and shared with the adapter; responses clear and refill it
        // in place, so the adapter and checkVisibility always see the same list.
        categoryList = new ArrayList<>();
        rvCategory.setLayoutManager(new LinearLayoutManager(context));
        rvCategory.setItemAnimator(new DefaultItemAnimator());
        adapter = new CategoryAdapter(context, categoryList, parentCatId);
        rvCategory.setAdapter(adapter);
    }

    /**
     * With no network, the empty-state view is shown along with an indefinite snackbar whose retry
     * action calls this method again.
     */
    private void checkInternetConnection()
    {
        if (Utility.isNetworkAvailable(this))
        {
            callApi();
        }
        else
        {
            // Before any load the list is empty, so the alert view shows; after an earlier load
            // the old rows stay visible.
            checkVisibility(categoryList);
            PreferenceUtility pu = new PreferenceUtility(this);
            // Snackbar colours follow the current theme from PreferenceUtility.
            int snackBarColor = pu.getThemeSnackBarColor();
            int snackBarButtonColor = pu.getThemeSnackBarButtonColor();
            int snackBarMessageColor = pu.getThemeSnackBarMessageColor();

            // An indefinite snackbar stays until its action is tapped or it is dismissed; each
            // retry that still finds no network shows a new one.
            final Snackbar mSnackBar = Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.NoInternetConnection), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(snackBarButtonColor)
                    .setAction(getString(R.string.retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkInternetConnection();
                        }
                    });
            View mView = mSnackBar.getView();
            mView.setBackgroundColor(snackBarColor);

            // snackbar_text is the material library's id for the snackbar message view, coloured
            // here to match the theme.
            TextView mTextView = mView.findViewById(R.id.snackbar_text);
            mTextView.setTextColor(snackBarMessageColor);
            mSnackBar.show();
        }
    }

    /**
     * Asks for the first page of up to 50 children of parentCatId; GetCategory shows and closes
     * the progress itself.
     */
    private void callApi()
    {
        CategoryRequest categoryRequest = new CategoryRequest();
        categoryRequest.setParent(parentCatId);
        categoryRequest.setPageIndex(1);
        // Only page 1 is asked for, so a parent with more than 50 children shows only the first
        // 50.
        categoryRequest.setPageSize(50);

        new GetCategory(context, catTitle, new GetCategory.OnGetCategory()
        {
            @Override
            public void onSuccess(CategoryResponse categoryResponse)
            {
                // A response without categories leaves the earlier list as it is, and visibility
                // is then decided by that kept list.
                if (categoryResponse.getCategories() != null)
                {
                    categoryList.clear();
                    categoryList.addAll(categoryResponse.getCategories());
                    adapter.setDataList(categoryList);
                }
                checkVisibility(categoryList);
            }

            @Override
            public void onFail()
            {
                // On failure the list keeps whatever an earlier load filled in.
                checkVisibility(categoryList);
                Functions.showToast(context, getResources().getString(R.string.err_something_went_wrong));
            }
        }, categoryRequest, getHeaderMap(), false);
    }

    private void checkVisibility(List<Category> list)
    {
        // A null or empty list shows the alert in place of the list.
        if (list != null && list.size() > 0)
        {
            txtAlert.setVisibility(View.GONE);
            rvCategory.setVisibility(View.VISIBLE);
        }
        else
        {
            txtAlert.setVisibility(View.VISIBLE);
            rvCategory.setVisibility(View.GONE);
        }
    }
}
