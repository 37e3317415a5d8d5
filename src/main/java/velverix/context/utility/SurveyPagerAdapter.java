package velverix.context.utility;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The survey's question pages, one per question, in the layout given (appice_sdk_surveyview): tag1
 * shows the question ("qt"), tag2 its options ("qo", each "ot") and an "Other" choice after them, tag3
 * the typed text. The choice and the text go to the screen's answers, as {"i": option index, "t": text}.
 */
class SurveyPagerAdapter extends PagerAdapter {

	private final Context context;
	private final JSONArray questions;
	private final int layoutId;
	private final UIEeventsHandler activity;

	SurveyPagerAdapter(Context context, JSONArray questions, int layoutId, UIEeventsHandler activity) {
		this.context = context;
		this.questions = questions;
		this.layoutId = layoutId;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return questions.length();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page object is the inflated view itself, as instantiateItem returns it.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = LayoutInflater.from(context).inflate(layoutId, container, false);
		JSONObject question = questions.optJSONObject(position);
		// answers must hold an object at every position, because the listeners below write into it
		// in place.
		final JSONObject answer = activity.answers.optJSONObject(position);

		TextView questionText = (TextView) page.findViewById(activity.tag1Id);
		questionText.setText(question.optString("qt"));

		// The option's index is the answer's "i"; "Other" comes right after the last option.
		RadioGroup options = (RadioGroup) page.findViewById(activity.tag2Id);
		JSONArray qo = question.optJSONArray("qo");
		// A question without "qo" gets only the "Other" choice.
		int count = (qo == null) ? 0 : qo.length();
		// <= makes count+1 buttons: with 3 options, the options are tags 0-2 and "Other" is tag 3.
		for (int i = 0; i <= count; i++) {
			RadioButton option = new RadioButton(context);
			// Generated ids keep checked ids unique across the pages' radio groups.
			option.setId(View.generateViewId());
			option.setTag(new Integer(i));
			option.setTextColor(questionText.getTextColors());
			option.setText((i < count) ? qo.optJSONObject(i).optString("ot") : "Other");
			options.addView(option);
		}
		options.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				try {
					// A failed put is ignored, so "i" keeps its earlier value.
					answer.put("i", ((Integer) group.findViewById(checkedId).getTag()).intValue());
				} catch (Exception ex) {
				}
			}
		});

		EditText input = (EditText) page.findViewById(activity.tag3Id);
		input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					// Each change overwrites "t" with the whole current text.
					answer.put("t", s.toString());
				} catch (Exception ex) {
				}
			}
		});

		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only the view goes; its answer object stays in answers.
		container.removeView((View) object);
	}
}
