package velverix.context.utility;

import android.view.View;
import android.widget.Button;

/**
 * Rating star 4. rate() is what every star does.
 */
class RatingButton4Listener implements View.OnClickListener {

	private final UIEeventsHandler activity;

	RatingButton4Listener(UIEeventsHandler activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		rate(activity, 4);
	}

	/**
	 * Picks stars as the rating: stars 1..stars get tag 1 and the unfocused image, the others tag 0
	 * and the focused one, and the header shows the star's label.
	 */
	static void rate(UIEeventsHandler activity, int stars) {
		activity.rating = stars;
		for (int i = 0; i < activity.ratingButtonIds.length; i++) {
			// -1 marks a star the layout lacks, as ResourceResolver returns it; that star is
			// skipped.
			if (activity.ratingButtonIds[i] != -1) {
				Button btn = (Button) activity.findViewById(activity.ratingButtonIds[i]);
				btn.setTag(new Integer(i < stars ? 1 : 0));
				// Stars after the chosen one get the focused image.
				activity.setButtonImage(i >= stars, btn);
			}
		}
		if (activity.rateHeaderText != null) {
			// stars is 1-based, so with 4 stars the header shows ratingLabels[3].
			activity.rateHeaderText.setText(activity.ratingLabels[stars - 1]);
		}
	}
}
