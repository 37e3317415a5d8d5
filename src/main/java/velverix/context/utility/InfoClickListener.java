package velverix.context.utility;

/**
 * A tap on the mini, header or footer banner: reports the click, opens the link the banner carries as its tag
 * and closes the screen.
 */
class InfoClickListener extends ActionClickListener {

	/**
	 * Behaves exactly as the action button; only the view it sits on differs.
	 */
	InfoClickListener(UIEeventsHandler activity) {
		super(activity);
	}
}
