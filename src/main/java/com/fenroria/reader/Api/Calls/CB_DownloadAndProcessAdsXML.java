/*
 * Downloads the ads XML from BASE_URL in an AsyncTask and shows the single ad it describes in the
 * given ImageView. The constructor hides the view, and doInBackground performs the HTTP GET, which
 * converts the body into an XmlToJson kept in a field. doneWithCallExecution then reads page.ad
 * from that field and loads its imagepath through Picasso with caching turned off. It makes the
 * view visible and, when a link is present, opens the link on click. Parsing runs from
 * onPostExecute on the main thread, and also straight from doInBackground when
 * setHasHandlerForMgmt(true) was called beforehand.
 */
package com.fenroria.reader.Api.Calls;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.fenroria.reader.Api.ApiConstant;
import com.fenroria.reader.Utilities.DisplayInfoConstants;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The String params are never read, and onPostExecute ignores the returned body text; the
 * XmlToJson field is what drives the display.
 */
public class CB_DownloadAndProcessAdsXML extends AsyncTask<String, Integer, String> {

    /**
     * When set before execute, parsing also runs on the background thread as soon as the download
     * ends, in addition to the onPostExecute pass.
     */
    private boolean hasHandlerForMgmt = false;
    Context appContext;

    String mUrl;
    /**
     * Hand-off between download and display: it stays null when the request or the XML conversion
     * throws, and then no ad is shown.
     */
    private XmlToJson resXmlToJson;
    private boolean callExecutionFinished;

    private ImageView ivAdView;

    public CB_DownloadAndProcessAdsXML(Context baseContext, ImageView ivAdView) {
        appContext = baseContext;
        mUrl = ApiConstant.BASE_URL + "/" + ApiConstant.GET_HOME_ADS_RESULT;
        callExecutionFinished = false;
        this.ivAdView = ivAdView;
        // Hidden at the start, so the view appears only after an ad with a non-empty image path
        // has been parsed.
        this.ivAdView.setVisibility(View.GONE);
    }

    public void setHasHandlerForMgmt(boolean hasHandlerForMgmt) {
        this.hasHandlerForMgmt = hasHandlerForMgmt;
    }


    @Override
    protected String doInBackground(String... urls) {
        String itemResponse = sendDataAndReceiveResponse();
        // Process the result right away, without waiting for onPostExecute
        if (hasHandlerForMgmt)
            doneWithCallExecution();
        return itemResponse;

    }

    /**
     * Any exception from the request or from reading it is swallowed, so the caller gets an empty
     * string rather than an error; an HTTP error status gets no special handling here.
     */
    public String sendDataAndReceiveResponse() {

        String response = "";
        DefaultHttpClient httpclient = new DefaultHttpClient();
        HttpGet httpget = new HttpGet(mUrl);

        HttpResponse httprp = null;
        try {
            httprp = httpclient.execute(httpget);
            response = readResponse(httprp);


        } catch (Exception ex) {
        }

        return response;
    }

    public String readResponse(HttpResponse res) {
        InputStream is = null;
        String return_text = "";
        try {
            is = res.getEntity().getContent();
            BufferedReader bufferReader = new BufferedReader(new InputStreamReader(is));
            String line = "";
            StringBuffer sbuffer = new StringBuffer();

            resXmlToJson = new XmlToJson.Builder(is, null).build();

            while ((line = bufferReader.readLine()) != null) {
                sbuffer.append(line);
            }
            return_text = sbuffer.toString();
        } catch (Exception e) {
        }

        return return_text;

    }


    protected void onPostExecute(String result) {
        // Have done the excution, and are now on the Main thread
        doneWithCallExecution();
    }

    private void doneWithCallExecution() {
        if (resXmlToJson != null) {
            JSONObject json = resXmlToJson.toJson();
            if (json != null) {
                try {
                    // json.get throws JSONException when there is no page element, and the catch
                    // below logs it; the class check skips a page that was converted to an array.
                    Object eleObj = json.get("page");
                    if ((eleObj != null) && (eleObj.getClass() == JSONObject.class)) {
                        JSONObject ele = json.getJSONObject("page");

                        // Need to get the non-array at top level
                        if (ele.has("ad")) {
                            // getJSONObject throws if ad was converted to an array, for example
                            // when the XML holds two ad elements; in that case nothing is shown.
                            JSONObject adElement = ele.getJSONObject("ad");
                            if (adElement != null) {
                                // get the details
                                String adImageUrl = adElement.getString("imagepath");
                                // The link is optional: without one the ad shows but opens
                                // nothing.
                                final String adLinkUrl = adElement.optString("link");
                                // getString above throws when imagepath is missing; an empty path
                                // leaves the view hidden.
                                if (!adImageUrl.isEmpty()) {
                                    // To the image view
                                    Picasso.with(appContext).load(adImageUrl)
                                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                            .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                                            .config(Bitmap.Config.RGB_565)
                                            .into(ivAdView);
                                    // Need to remove the image from cache
                                    Picasso.with(appContext).invalidate(adImageUrl);
                                    // The view is made visible as soon as the load is requested,
                                    // before Picasso has finished fetching the bitmap.
                                    this.ivAdView.setVisibility(View.VISIBLE);
                                    if (!adLinkUrl.isEmpty()) {
                                        this.ivAdView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                DisplayInfoConstants.goToDisplayNotificationLink(appContext, adLinkUrl);
                                            }
                                        });
                                    }


                                }
                            }
                        }
                    }
                } catch (JSONException exc) {
                    // Parse failures are only logged; the finished flag below is still set
                    // afterwards.
                    exc.printStackTrace();
                }
            }
        }

        // Mark the ads fetching as done
        this.callExecutionFinished = true;
    }


}
