/*
 * Shows one in-app campaign as a full-screen, untitled activity, built from intent extras that
 * give a layout id, a campaign id, an encoded JSON payload and up to three images. onCreate
 * decodes the payload, matches the layout id against resolved layout resources and runs one setup
 * method (header, mini, rating or survey) to fill views from the JSON and attach listeners. Those
 * listeners receive this activity, so they can reach its package-private fields (rating,
 * questions, answers) and call the report methods, setButtonImage and openUrl. reportSurvey
 * depends on setupSurveyView having filled questions and answers first.
 */
package velverix.context.utility;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import velverix.data.model.CampaignType;
import velverix.ruleengine.tasks.ReportTask;

@SuppressWarnings("deprecation")
public class UIEeventsHandler extends Activity {
	/**
	 * Set to true by onCreate and never reset anywhere in this class.
	 */
	public static boolean created = false;

	/**
	 * Layout resource id from the extras, stored as a long and cast back to int for
	 * setContentView; stays -1 when there are no extras.
	 */
	long resId = -1;
	String campaignId = "";
	String campaignData = "";

	/**
	 * Bitmaps decoded from the "cmpimg1" and "cmpimg2" extras; null when the extra is missing or
	 * cannot be decoded.
	 */
	public Bitmap image1 = null, image2 = null;
	/**
	 * Raw bytes of the "cmpimg3" extra, kept undecoded and handed to the animated image view.
	 */
	public byte[] gifData = null;

	/**
	 * Set only by setupHeaderView, when "sa" is false and the expanded image view exists to take
	 * over the action URL.
	 */
	boolean actionDisabled = false;

	TextView rateHeaderText = null;
	/**
	 * Resolved ids of the five rating buttons in order, with -1 for any button the layout lacks.
	 */
	int[] ratingButtonIds = { -1, -1, -1, -1, -1 };
	int rating = 0;

	/**
	 * Indexed the same way as ratingButtonIds, 0 to 4.
	 */
	String[] ratingLabels = new String[] { "Hated it", "Dislike it", "its ok", "liked it", "loved it" };
	EditText inputField = null;

	/**
	 * Parallel arrays: answers[i] holds "i", the chosen option index or -1, and "t", free text,
	 * for questions[i].
	 */
	JSONArray questions = null;
	JSONArray answers = null;
	
	int tag1Id = -1;
	int tag2Id = -1;
	int tag3Id = -1;
	
	ViewPager.OnPageChangeListener pageChangeListener = new SurveyPageListener(this);

	/**
	 * Each branch below calls setContentView before its setup method, because the setup methods
	 * look up views in that content.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		created = true;

		// Window features must be requested before content is set, so this has to stay ahead of
		// every setContentView call.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// A missing "resid" key yields 0 from getInt.
			resId = bundle.getInt("resid");
			campaignId = bundle.getString("cmpid");
			campaignData = bundle.getString("cmpdata");
			
			// The payload is decoded once here, and every setup method parses this decoded string.
			campaignData = PermissionChecker.decode(campaignData, getApplicationContext());
			
			// A missing extra gives a null array, so byteArray.length throws; the catch leaves
			// image1 null and the view skips the image.
			try {
				byte[] byteArray = getIntent().getByteArrayExtra("cmpimg1");
				image1 = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
			} catch (Exception e) {
			}

			try {
				byte[] byteArray = getIntent().getByteArrayExtra("cmpimg2");
				image2 = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
			} catch (Exception e) {
			}

			try {
				byte[] byteArray = getIntent().getByteArrayExtra("cmpimg3");
				gifData = byteArray;
			} catch (Exception e) {
			}
		}

		int layoutFullId = ResourceResolver.resolve(this, "layout", "appice_sdk_inappfullview");
		int layoutMiniId = ResourceResolver.resolve(this, "layout", "appice_sdk_inappminiview");
		int layoutHeaderId = ResourceResolver.resolve(this, "layout", "appice_sdk_inappheaderview");
		int layoutFooterId = ResourceResolver.resolve(this, "layout", "appice_sdk_inappfooterview");
		int layoutRatingId = ResourceResolver.resolve(this, "layout", "appice_sdk_ratingview");
		int layoutSurveyId = ResourceResolver.resolve(this, "layout", "appice_sdk_inappsurveyview");

		// Only the full, rating and survey checks guard against an unresolved -1 id. The mini,
		// header and footer layouts all share setupMiniView.
		if ((layoutFullId != -1) && (resId == layoutFullId)) {
			setContentView(layoutFullId);
			setupHeaderView(campaignData);
		} else if (resId == layoutMiniId) {
			setContentView((int) resId);
			setupMiniView(campaignData);
		} else if (resId == layoutHeaderId) {
			setContentView((int) resId);
			setupMiniView(campaignData);
		} else if (resId == layoutFooterId) {
			setContentView((int) resId);
			setupMiniView(campaignData);
		} else if ((layoutRatingId != -1) && (resId == layoutRatingId)) {
			setContentView(layoutRatingId);
			setupRatingView(campaignData);
		} else if ((layoutSurveyId != -1) && (resId == layoutSurveyId)) {
			setContentView(layoutSurveyId);
			setupSurveyView(campaignData);
		}
	}

	@Override
	public void onBackPressed() {
		// Don't call super's method - to avoid exiting of activity on back key
	}

	/**
	 * Each report method wraps the single campaign id in a list and calls execute() on a new
	 * ReportTask with the matching campaign type.
	 */
	final void reportDeleted() {
		ArrayList<String> list = new ArrayList<String>();
		list.add(campaignId);
		new ReportTask(getApplicationContext(), list, CampaignType.CmpTypeDeleted).execute();
	}

	final void reportClicked() {
		ArrayList<String> list = new ArrayList<String>();
		list.add(campaignId);
		new ReportTask(getApplicationContext(), list, CampaignType.CmpTypeClicked).execute();
	}

	final void reportRating() {
		ArrayList<String> list = new ArrayList<String>();
		list.add(campaignId);
		// The rating is sent as a decimal string, so a rating of 4 becomes "4".
		new ReportTask(getApplicationContext(), list, CampaignType.CmpTypeRating, "" + rating).execute();
	}

	/**
	 * Builds one object {campid, response} with an entry per answer. Example with three options in
	 * "qo": index 3 gives value "other" with the typed text as extra; index -1 gives the typed
	 * text as value; index 1 gives the "ot" of option 1. Any JSON error, including answers still
	 * null, ends the try early, and an empty array is then reported.
	 */
	final void reportSurvey() {
		ArrayList<String> list = new ArrayList<String>();
		list.add(campaignId);

		JSONArray surveyArray = new JSONArray();
		try {
			JSONObject jsurvey = new JSONObject();
			jsurvey.put("campid", campaignId);

			JSONArray jsurveyResp = new JSONArray();
			for (int i = 0; i < answers.length(); i++) {
				JSONObject jansw = answers.getJSONObject(i);
				if (jansw != null) {
					JSONObject jQuest = questions.getJSONObject(i);

					JSONObject jQuestResp = new JSONObject();
					jQuestResp.put("qid", jQuest.getString("qt"));

					int idx = jansw.getInt("i");
					String atext = jansw.getString("t");

					// This test runs before the -1 test, and -1 is never at least the option
					// count.
					if (idx >= jQuest.getJSONArray("qo").length()) { // Other
						jQuestResp.put("value", "other");
						jQuestResp.put("extra", atext);
					} else if (idx == -1) { // No option selected
						jQuestResp.put("value", atext);
						jQuestResp.put("extra", "");
					} else {
						jQuestResp.put("value", jQuest.getJSONArray("qo").getJSONObject(idx).getString("ot"));
						jQuestResp.put("extra", "");
					}

					jsurveyResp.put(jQuestResp);
				}
			}

			jsurvey.put("response", jsurveyResp);
			surveyArray.put(jsurvey);
		} catch (Exception ex) {
		}

		new ReportTask(getApplicationContext(), list, CampaignType.CmpTypeSurvey, surveyArray).execute();
	}

	/**
	 * Fills the full view. "nh" is the title and "nd" the subtitle, each left empty when missing,
	 * unparsable or when its view id does not resolve.
	 */
	private void setupHeaderView(String data) {
		JSONObject jobj = null;
		try {
			jobj = new JSONObject(data);
		} catch (Exception ex) {
		}

		String title = "";
		String descp = "";

		int headertitleId = ResourceResolver.resolve(this, "id", "headerTitle");
		if (headertitleId != -1) {
			TextView titleTxt = (TextView) findViewById(headertitleId);
			if (jobj != null) {
				try {
					title = jobj.getString("nh");
				} catch (Exception ex) {
				}
			}
			titleTxt.setText(title);
		}

		int headerSubTitleId = ResourceResolver.resolve(this, "id", "headerSubTitle");
		if (headerSubTitleId != -1) {
			TextView subTitle = (TextView) findViewById(headerSubTitleId);
			if (jobj != null) {
				try {
					descp = jobj.getString("nd");
				} catch (Exception ex) {
				}
			}
			subTitle.setText(descp);
		}

		// If both texts stay empty, textView1 becomes INVISIBLE, so it keeps its layout space.
		if ((title == null || title.length() <= 0) && (descp == null || descp.length() <= 0)) {
			TextView v = (TextView) findViewById(ResourceResolver.resolve(this, "id", "textView1"));
			v.setVisibility(View.INVISIBLE);
		}

		int imageId = ResourceResolver.resolve(this, "id", "expandedImg");
		if (imageId != -1) {
			ImageView headerImg;
			try {
				headerImg = (ImageView) findViewById(imageId);
				if (image1 != null) {
					// The bitmap is set as the background, and the view is made GONE when there is
					// no image.
					headerImg.setBackgroundDrawable(new BitmapDrawable(image1));
					headerImg.setVisibility(View.VISIBLE);
				} else {
					headerImg.setVisibility(View.GONE);
				}
			} catch (Exception ex) {
			}
		}

		int gifId = ResourceResolver.resolve(this, "id", "expandedGif");
		if (gifId != -1) {
			AnimatedGifImageView headerImg;
			try {
				headerImg = (AnimatedGifImageView) findViewById(gifId);
				if (gifData != null) {
					headerImg.setAnimatedGif(gifData, ScaleType.STREACH_TO_FIT);
					headerImg.setVisibility(View.VISIBLE);
					// View.animate exists only from API 12 (HONEYCOMB_MR1), hence the version
					// guard.
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
						headerImg.animate();
					}
				} else {
					headerImg.setVisibility(View.GONE);
				}
			} catch (Exception ex) {
			}
		}

		int actionBtnId = ResourceResolver.resolve(this, "id", "actionButton");
		if (actionBtnId != -1) {
			Button b1 = (Button) findViewById(actionBtnId);
			String url = "";
			if (jobj != null) {
				try {
					url = jobj.getString("aurl");
				} catch (Exception ex) {
				}
			}

			// The URL travels in the view tag, so click listeners can read it from the view they
			// receive.
			b1.setTag(url);

			String aText = "";
			if (jobj != null) {
				try {
					aText = jobj.getString("at");
				} catch (Exception ex) {
				}
			}
			if (aText != null && aText.length() > 0) {
				b1.setText(aText);
			}

			// "sa" defaults to true when it is missing or invalid. When it is false, the button
			// becomes INVISIBLE and the URL is moved to the expanded image's tag instead.
			boolean isEnable = true;
			try {
				if (jobj != null) {
					isEnable = jobj.getBoolean("sa");
				}
			} catch (Exception ex) {
			}
			if (!isEnable) {
				b1.setVisibility(View.INVISIBLE);
				ImageView v = (ImageView) findViewById(imageId);
				if (v != null) {
					v.setTag(url);
					actionDisabled = true;
				}
			} else {
				b1.setVisibility(View.VISIBLE);
			}

			b1.setOnClickListener(new ActionClickListener(this));
		}

		int cancelBtnId = ResourceResolver.resolve(this, "id", "cancelButton");
		if (cancelBtnId != -1) {
			ImageView b1 = (ImageView) findViewById(cancelBtnId);
			b1.setOnClickListener(new CancelClickListener(this));
		}
	}

	/**
	 * Fills the mini, header and footer layouts. Here "nd" feeds the title view, the whole root
	 * view gets a click listener, and the info layout carries the "aurl" URL in its tag.
	 */
	private void setupMiniView(String data) {
		JSONObject jobj = null;
		try {
			jobj = new JSONObject(data);
		} catch (Exception ex) {
		}

		int imageId = ResourceResolver.resolve(this, "id", "headerImg");
		if (imageId != -1) {
			ImageView headerImg = (ImageView) findViewById(imageId);
			if (image1 != null) {
				headerImg.setBackgroundDrawable(new BitmapDrawable(image1));
			}
		}

		int textId = ResourceResolver.resolve(this, "id", "headerTitle");
		if (textId != -1) {
			TextView titleTxt = (TextView) findViewById(textId);
			String title = "";
			if (jobj != null) {
				try {
					title = jobj.getString("nd");
				} catch (Exception ex) {
				}
			}
			titleTxt.setText(title);
		}

		int rootId = ResourceResolver.resolve(this, "id", "rootlayout");
		if (rootId != -1) {
			RelativeLayout root = (RelativeLayout) findViewById(rootId);
			root.setOnClickListener(new RootClickListener(this));
		}

		int infoId = ResourceResolver.resolve(this, "id", "infolayout");
		if (infoId != -1) {
			RelativeLayout info = (RelativeLayout) findViewById(infoId);
			String url = "";
			if (jobj != null) {
				try {
					url = jobj.getString("aurl");
				} catch (Exception ex) {
				}
			}
			info.setTag(url);
			info.setOnClickListener(new InfoClickListener(this));
		}
	}

	/**
	 * A true flag applies image1 and a false one applies image2. A null bitmap leaves the current
	 * background unchanged. setBackground needs API 16, so older devices use
	 * setBackgroundDrawable.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	final void setButtonImage(boolean isFocused, Button btn) {
		BitmapDrawable bd = null;
		if (isFocused) {
			if (image1 != null) {
				bd = new BitmapDrawable(image1);
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
					btn.setBackground(bd);
				} else {
					btn.setBackgroundDrawable(bd);
				}
			}
		} else {
			if (image2 != null) {
				bd = new BitmapDrawable(image2);
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
					btn.setBackground(bd);
				} else {
					btn.setBackgroundDrawable(bd);
				}
			}
		}
	}

	/**
	 * Fills the rating layout. "q" is the title and "m" supplies the action button's URL tag. Each
	 * of the five buttons starts with tag Integer 0 and the image1 background, and each gets its
	 * own listener class.
	 */
	private void setupRatingView(String data) {
		JSONObject jobj = null;
		try {
			jobj = new JSONObject(data);
		} catch (Exception ex) {
		}

		int textId = ResourceResolver.resolve(this, "id", "headerTitle");
		if (textId != -1) {
			TextView titleTxt = (TextView) findViewById(textId);
			String title = "";
			if (jobj != null) {
				try {
					title = jobj.getString("q");
				} catch (Exception ex) {
				}
			}
			titleTxt.setText(title);
		}

		textId = ResourceResolver.resolve(this, "id", "headerRateTxt");
		if (textId != -1) {
			rateHeaderText = (TextView) findViewById(textId);
			rateHeaderText.setText("");
		}

		int buttonId = ResourceResolver.resolve(this, "id", "button1");
		if (buttonId != -1) {
			ratingButtonIds[0] = buttonId;
			Button btn = (Button) findViewById(buttonId);
			btn.setTag(new Integer(0));
			setButtonImage(true, btn);
			btn.setOnClickListener(new RatingButton1Listener(this));
		}

		buttonId = ResourceResolver.resolve(this, "id", "button2");
		if (buttonId != -1) {
			ratingButtonIds[1] = buttonId;
			Button btn = (Button) findViewById(buttonId);
			btn.setTag(new Integer(0));
			setButtonImage(true, btn);
			btn.setOnClickListener(new RatingButton2Listener(this));
		}

		buttonId = ResourceResolver.resolve(this, "id", "button3");
		if (buttonId != -1) {
			ratingButtonIds[2] = buttonId;
			Button btn = (Button) findViewById(buttonId);
			btn.setTag(new Integer(0));
			setButtonImage(true, btn);
			btn.setOnClickListener(new RatingButton3Listener(this));
		}

		buttonId = ResourceResolver.resolve(this, "id", "button4");
		if (buttonId != -1) {
			ratingButtonIds[3] = buttonId;
			Button btn = (Button) findViewById(buttonId);
			btn.setTag(new Integer(0));
			setButtonImage(true, btn);
			btn.setOnClickListener(new RatingButton4Listener(this));
		}

		buttonId = ResourceResolver.resolve(this, "id", "button5");
		if (buttonId != -1) {
			ratingButtonIds[4] = buttonId;
			Button btn = (Button) findViewById(buttonId);
			btn.setTag(new Integer(0));
			setButtonImage(true, btn);
			btn.setOnClickListener(new RatingButton5Listener(this));
		}

		buttonId = ResourceResolver.resolve(this, "id", "actionButton");
		if (buttonId != -1) {
			Button b1 = (Button) findViewById(buttonId);
			String url = "";
			if (jobj != null) {
				try {
					url = jobj.getString("m");
				} catch (Exception ex) {
				}
			}
			b1.setTag(url);

			String aText = "";
			if (jobj != null) {
				try {
					aText = jobj.getString("at");
				} catch (Exception ex) {
				}
			}
			if (aText != null && aText.length() > 0) {
				// The action text is padded with one space on each side.
				b1.setText(" " + aText + " ");
			}

			b1.setOnClickListener(new RatingActionListener(this));
		}

		int cancelButtonId = ResourceResolver.resolve(this, "id", "cancelButton");
		if (cancelButtonId != -1) {
			Button b1 = (Button) findViewById(cancelButtonId);
			b1.setOnClickListener(new RatingCancelListener(this));
		}
	}

	private void setupSurveyView(String data) {
		JSONObject jobj = null;
		try {
			jobj = new JSONObject(data);
		} catch (Exception ex) {
		}

		try {
			// This is the only place questions and answers are set. If the JSON is missing or
			// lacks "q", both are left empty.
			questions = jobj.getJSONArray("q");

			// Every answer starts as {"i": -1, "t": ""}, which reportSurvey turns into an empty
			// value for an untouched question.
			answers = new JSONArray();
			for (int i = 0; i < questions.length(); i++) {
				JSONObject jAnsw = new JSONObject();
				jAnsw.put("i", -1);
				jAnsw.put("t", "");
				answers.put(jAnsw);
			}
		} catch (Exception ex) {
			questions = new JSONArray();
			answers = new JSONArray();
		}

		tag1Id = ResourceResolver.resolve(this, "id", "tag1");
		tag2Id = ResourceResolver.resolve(this, "id", "tag2");
		tag3Id = ResourceResolver.resolve(this, "id", "tag3");

		int actionBtnId = ResourceResolver.resolve(this, "id", "actionButton");
		Button b1 = (Button) findViewById(actionBtnId);
		// The action button is shown only when there is exactly one question; three questions, for
		// example, make it GONE. It still gets its listener whenever it exists.
		if (questions.length() != 1 && actionBtnId != -1) {
			b1.setVisibility(View.GONE);
		}
		if (b1 != null) {
			b1.setOnClickListener(new SurveyNextListener(this));
		}

		int questionPagerId = ResourceResolver.resolve(this, "id", "questionPager");
		if (questionPagerId != -1) {
			ViewPager pager = (ViewPager) findViewById(questionPagerId);
			if (pager != null) {
				int layoutSurveyId = ResourceResolver.resolve(this, "layout", "appice_sdk_surveyview");
				// The adapter gets the questions, the per-question layout id and this activity,
				// passed in as two separate arguments.
				pager.setAdapter(new SurveyPagerAdapter(this, questions, layoutSurveyId, this));
			}

			// The indicator follows the pager and forwards page changes to pageChangeListener.
			CirclePageIndicator indicator = (CirclePageIndicator) findViewById(ResourceResolver.resolve(this, "id", "indicator"));
			indicator.setViewPager(pager);
			indicator.setOnCustomListener(pageChangeListener);
		}

		int cancelBtnId = ResourceResolver.resolve(this, "id", "cancelButton");
		if(cancelBtnId != -1){
			ImageView b2 = (ImageView) findViewById(cancelBtnId);
			b2.setOnClickListener(new SurveyCancelListener(this));
		}
	}

	public void openUrl(String url) {
		boolean startsWithHttpOrHttps = url.startsWith("https://") || url.startsWith("http://");
		String requestUrl = (!startsWithHttpOrHttps) ? "http://" + url : url;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setData(Uri.parse(requestUrl));
		startActivity(intent);
	}
}
