package velverix.context.utility;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Follows the survey's question pages: the action button, hidden while there are several questions,
 * shows on the last one, so the answers are sent once every question was seen.
 */
class SurveyPageListener implements ViewPager.OnPageChangeListener {

	private final UIEeventsHandler activity;

	SurveyPageListener(UIEeventsHandler activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Looked up by name on each page change. A layout without the button is left alone.
		View b1 = activity.findViewById(ResourceResolver.resolve(activity, "id", "actionButton"));
		if (b1 != null) {
			// position is 0-based, so with 3 questions the button shows only at position 2.
			b1.setVisibility((position == activity.questions.length() - 1) ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
