/*
 * Downloads the election-result XML from BASE_URL in an AsyncTask and fills a results layout with
 * a title, a click-through link and up to three parties. The constructor hides the layout and
 * caches the package name. doInBackground performs the HTTP GET, which converts the body into an
 * XmlToJson field. doneWithCallExecution reads page.title and page.link, then page.results.party,
 * and writes each party's name, lead and image into views it finds by resource name with an index
 * suffix. As in the ads task, parsing runs from onPostExecute, and also from doInBackground when
 * setHasHandlerForMgmt(true) was called before execute.
 */
package com.fenroria.reader.Api.Calls;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CB_DownloadAndProcessResultsXML extends AsyncTask<String, Integer, String> {

    private boolean hasHandlerForMgmt = false;
    private Context appContext;

    String mUrl;
    private XmlToJson resXmlToJson;
    private boolean callExecutionFinished;

    private LinearLayout llResultsView;
    /**
     * Cached so that view ids can be resolved by name through getIdentifier against the app's own
     * package.
     */
    private String packageName;

    public CB_DownloadAndProcessResultsXML(Context baseContext, LinearLayout llResultsView) {
        super();
        appContext = baseContext;
        mUrl = ApiConstant.BASE_URL + "/" + ApiConstant.GET_ELECTION_RESULT;
        callExecutionFinished = false;
        this.llResultsView = llResultsView;
        this.packageName = baseContext.getPackageName();
        // Hidden at the start, and shown only once a party list has been parsed.
        this.llResultsView.setVisibility(View.GONE);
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
     * Exceptions from the request or from reading it are swallowed, so a failed fetch returns an
     * empty string and leaves resXmlToJson unset.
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

    // To parse the election results
    private void doneWithCallExecution() {
        if (resXmlToJson != null) {
            JSONObject json = resXmlToJson.toJson();
            if (json != null) {
                try {
                    // The has check means a document without page is skipped quietly instead of
                    // throwing.
                    if (json.has("page")) {
                        Object eleObj = json.get("page");
                        if ((eleObj != null) && (eleObj.getClass() == JSONObject.class)) {
                            JSONObject ele = json.getJSONObject("page");

                            // Need to get the non-array at top level
                            if (ele.has("title")) {
                                // Get the title and the link
                                final String resultTitle = ele.getString("title");
                                // getString throws if title is present without link; the catch
                                // below then aborts the rest of the parse, results included.
                                final String resultLink = ele.getString("link");
                                // The title view is looked up by its resource name at run time
                                // rather than through a compiled R id.
                                TextView tvResultsTitle = this.llResultsView.findViewById(appContext.getResources().getIdentifier("tvResultTitle", "id", packageName));
                                tvResultsTitle.setText(resultTitle);
                                // A click anywhere in the results layout opens the link.
                                this.llResultsView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DisplayInfoConstants.goToDisplayNotificationLink(appContext, resultLink);
                                    }
                                });
                            }

                            // Get the results section and the child array
                            if (ele.has("results")) {
                                // results must be an object, or getJSONObject throws and the whole
                                // block is skipped.
                                JSONObject resultsObj = ele.getJSONObject("results");
                                // A single party element converts to an object rather than an
                                // array, so it is taken as a one-party array.
                                JSONArray resChildArr = resultsObj.optJSONArray("party");
                                // Reached only when party is not an array; if party is missing as
                                // well, getJSONObject throws and no results are shown.
                                if (resChildArr == null)
                                    resChildArr = new JSONArray().put(resultsObj.getJSONObject("party"));
                                // The layout becomes visible once a party list exists, even when
                                // no title was present.
                                if (resChildArr != null) {
                                    // Show the results layout
                                    this.llResultsView.setVisibility(View.VISIBLE);
                                    // Loop through the child array, only the first three parties are shown
                                    for (int i = 0, size = resChildArr.length(); i < size; i++) {
                                        // Entries are read at every index, but only indices 0 to 2
                                        // are displayed: with five parties, slots 0, 1 and 2 are
                                        // filled, and entries 3 and 4 are read but skipped. A
                                        // non-object entry makes getJSONObject throw, which ends
                                        // the loop.
                                        JSONObject objectInArray = resChildArr.getJSONObject(i);
                                        if (objectInArray != null && i < 3) {
                                            // getString throws if name, lead or imagepath is
                                            // missing, which ends the loop at that party.
                                            String partyName = objectInArray.getString("name");
                                            String partyLead = objectInArray.getString("lead");
                                            String partyImagePath = objectInArray.getString("imagepath");
                                            // Slot views are named by index, so party i fills
                                            // tvPartyName_i, tvPartyLead_i and ivParty_i; for i =
                                            // 1 these are tvPartyName_1, tvPartyLead_1 and
                                            // ivParty_1.
                                            TextView tvPartyName = this.llResultsView.findViewById(appContext.getResources().getIdentifier("tvPartyName_" + i, "id", packageName));
                                            TextView tvPartyLead = this.llResultsView.findViewById(appContext.getResources().getIdentifier("tvPartyLead_" + i, "id", packageName));
                                            ImageView ivParty = this.llResultsView.findViewById(appContext.getResources().getIdentifier("ivParty_" + i, "id", packageName));
                                            // Fill in the image
                                            if ((ivParty != null) && (partyImagePath != null) && (!partyImagePath.isEmpty())) {
                                                // To the image view
                                                Picasso.with(appContext).load(partyImagePath)
                                                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                                        .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                                                        .config(Bitmap.Config.RGB_565)
                                                        .into(ivParty);
                                                // Need to remove the image from cache
                                                Picasso.with(appContext).invalidate(partyImagePath);
                                            }
                                            // These null checks let a layout that lacks one of a
                                            // slot's views skip that field while still filling the
                                            // others.
                                            if (tvPartyLead != null)
                                                tvPartyLead.setText(partyLead);
                                            if (tvPartyName != null)
                                                tvPartyName.setText(partyName);
                                        }
                                    }
                                }
                            }

                        }
                    }
                } catch (JSONException exc) {
                    // Parse errors are only logged; the finished flag below is still set
                    // afterwards.
                    exc.printStackTrace();
                }
            }
        }

        // Mark the results fetching as done
        this.callExecutionFinished = true;
    }


}
