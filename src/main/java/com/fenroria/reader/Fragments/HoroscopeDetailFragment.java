/*
 * Shows one horoscope's name, image and HTML description, fetched from the server. newInstance
 * stores the category id, description and image URL as arguments, and onCreate reads them back.
 * onCreateView binds the views and then checks connectivity. When online, the request is sent;
 * when offline, an indefinite snackbar appears whose retry action repeats the check. A non-null
 * response fills in the name, loads the image if a URL was given, and renders the horoscope HTML
 * with inline images. A failed call shows a toast.
 */
package com.fenroria.reader.Fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.fenroria.reader.Activities.BaseActivity;
import com.fenroria.reader.Api.CallsNew.GetHoroscopeDetail;
import com.fenroria.reader.ModelsNew.Category.Horoscope.HoroscopeRequest;
import com.fenroria.reader.ModelsNew.Category.Horoscope.HoroscopeResponse;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.PicassoImageGetter;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.Utilities.Functions;
import com.fenroria.reader.Utilities.PreferenceUtility;
import com.fenroria.reader.Utilities.Utility;

public class HoroscopeDetailFragment extends BaseFragment {
    private boolean hasAds = true;
    /**
     * Assigned in init before the request starts, so the failure toast and the image load always
     * have a context.
     */
    private Context context;
    private TfTextView txtHoroscopeDescription;
    private LinearLayout llAdBottom;

    private TfTextView txtHoroscopeName;

    private String categoryId;
    private String categoryDes;
    private String horoscopeImage;
    private ImageView imgHoroscope;
    private ProgressBar progressBar;

    /**
     * The three argument keys written here must match the ones onCreate reads; building the
     * fragment any other way leaves getArguments() null and onCreate would throw.
     */
    public static HoroscopeDetailFragment newInstance(String categoryId, String horoscopeImage, String categoryDes) {

        HoroscopeDetailFragment fragment = new HoroscopeDetailFragment();
        Bundle args = new Bundle();

        args.putString("categoryId", categoryId);
        args.putString("categoryDes", categoryDes);
        args.putString("horoscopeImage", horoscopeImage);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base activity must be set before callApi runs, because callApi passes
        // getBaseActivity() to the request.
        setBaseActivity((BaseActivity) getActivity());
        categoryId = getArguments().getString("categoryId");
        categoryDes = getArguments().getString("categoryDes");
        horoscopeImage = getArguments().getString("horoscopeImage");
        System.out.println(categoryId);


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_horoscope_detail, container, false);

        init(view);
        actionListener();
        return view;
    }


    private void init(View view) {
        // Every view used by setHoroscopeDetail is bound here before checkInternetConnection,
        // since the request can start at the end of init.
        context = getActivity();
        imgHoroscope = view.findViewById(R.id.imgHoroscope);
        progressBar = view.findViewById(R.id.progressBar);
        txtHoroscopeName = view.findViewById(R.id.txtHoroscopeName);
        txtHoroscopeDescription = view.findViewById(R.id.txtHoroscopeDescription);
        llAdBottom = view.findViewById(R.id.llAdBottom);

        checkInternetConnection();
    }

    private void checkInternetConnection() {
        FragmentActivity fragmentActivity = getActivity();
        if (Utility.isNetworkAvailable(fragmentActivity)) {
            callApi();
        } else {
            PreferenceUtility utility = new PreferenceUtility(fragmentActivity);
            int snackBarColor = utility.getThemeSnackBarColor();
            int snackBarButtonColor = utility.getThemeSnackBarButtonColor();
            int snackBarMessageColor = utility.getThemeSnackBarMessageColor();

            // LENGTH_INDEFINITE keeps the message on screen until the user acts. Retry calls
            // checkInternetConnection again, which either sends the request or shows a fresh
            // snackbar.
            Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.NoInternetConnection), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(snackBarButtonColor)
                    .setAction(getString(R.string.retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkInternetConnection();
                        }
                    });

            // Changing background and message text color
            snackbar.getView().setBackgroundColor(snackBarColor);
            // snackbar_text is the message view inside the Material snackbar layout; its text is
            // recoloured to the theme's message colour.
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(snackBarMessageColor);
            snackbar.show();
        }
    }

    private void callApi() {
        HoroscopeRequest horoscopeRequest = new HoroscopeRequest();

        horoscopeRequest.setCategoryDesc(categoryDes);
        horoscopeRequest.setCategoryId(categoryId);

        // The request carries both the category description and id, and uses the request headers
        // supplied by the hosting BaseActivity.
        new GetHoroscopeDetail(getBaseActivity(), horoscopeRequest, new GetHoroscopeDetail.OnGetHoroscopeDetail() {
            @Override
            public void onSuccess(HoroscopeResponse horoscopeResponse) {
                // A null response is dropped without any message, so the screen keeps its inflated
                // defaults.
                if (horoscopeResponse != null) {
                    setHoroscopeDetail(horoscopeResponse);
                }
            }

            @Override
            public void onFail() {
                Functions.showToast(context, context.getString(R.string.err_something_went_wrong));
            }
        }, ((BaseActivity) getActivity()).getHeaderMap(), true);
    }

    private boolean isFragmentAttachedToActivity() {
        return getActivity() != null;
    }


    private void setHoroscopeDetail(HoroscopeResponse horoscopeResponse) {

        //to set horoscope name & description
        txtHoroscopeName.setText(Functions.fromHtml(horoscopeResponse.getCategoryName()));
        // The image comes from the URL passed into newInstance, not from the response; with no URL
        // the image view is left untouched.
        if (horoscopeImage != null) {
            Functions.loadImage(context, horoscopeImage, imgHoroscope, progressBar);
        } //set images
        // Without horoscope text the description is left empty.
        if (horoscopeResponse.getHoroscope() == null || horoscopeResponse.getHoroscope().isEmpty()) {
            return;
        }

        // The getter is given the description view so it can resolve img tags found in the HTML.
        PicassoImageGetter imageGetter = new PicassoImageGetter(txtHoroscopeDescription);

        // From API 24 the flags overload is used; FROM_HTML_MODE_LEGACY matches the older
        // overload's parsing. The result is cast to Spannable before it is set on the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Spannable htmlSpan = (Spannable) Html.fromHtml(String.valueOf(horoscopeResponse.getHoroscope()), Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
            txtHoroscopeDescription.setText(htmlSpan);
        } else {
            Spannable htmlSpan = (Spannable) Html.fromHtml(horoscopeResponse.getHoroscope(), imageGetter, null);
            txtHoroscopeDescription.setText(htmlSpan);
        }


    }





    private void actionListener() {


    }


}
