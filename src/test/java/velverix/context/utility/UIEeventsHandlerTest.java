package velverix.context.utility;

import static com.fenroria.reader.ReaderTestBase.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenroria.reader.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import velverix.data.model.CampaignType;
import velverix.ruleengine.tasks.ReportTask;

@RunWith(RobolectricTestRunner.class)
public class UIEeventsHandlerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the screen as the SDK does for a campaign: the layout to use, the campaign's id and its payload. */
    private UIEeventsHandler show(int layout, String payload) {
        // cmp-7 must match the id that report() checks in campaignIds.
        Intent intent = new Intent(app, UIEeventsHandler.class).putExtra("resid", layout).putExtra("cmpid", "cmp-7").putExtra("cmpdata", payload);
        // setup() takes the activity through create, start and resume, so the layout's views exist
        // before the test looks them up.
        return Robolectric.buildActivity(UIEeventsHandler.class, intent).setup().get();
    }

    /** What the screen reported after before reports, checked to be about this campaign. */
    private static ReportTask report(int before, CampaignType type) {
        // ReportTask.reported is static and keeps entries from earlier tests, so it is read
        // relative to before, and exactly one new report must appear.
        assertEquals(before + 1, ReportTask.reported.size());
        ReportTask report = ReportTask.reported.get(before);
        assertEquals(type, report.type);
        assertEquals(Arrays.asList("cmp-7"), report.campaignIds);
        return report;
    }

    @Test
    public void fullViewShowsTitleAndButtonsAndReportsTheClick() {
        UIEeventsHandler screen = show(R.layout.appice_sdk_inappfullview,
                "{\"nh\":\"Monsoon offer\",\"nd\":\"Read the e-paper free\",\"at\":\"Open\",\"aurl\":\"offers.example/monsoon\"}");
        assertEquals(Arrays.asList("Monsoon offer", "Read the e-paper free", "Open"), texts(screen.findViewById(android.R.id.content)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cancelButton).getVisibility());

        // This is counted after the screen is shown, so only the click's report is expected.
        int before = ReportTask.reported.size();
        screen.findViewById(R.id.actionButton).performClick();

        report(before, CampaignType.CmpTypeClicked);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://offers.example/monsoon", opened.getDataString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tapOutsideTheMiniBannerDismissesIt() {
        UIEeventsHandler screen = show(R.layout.appice_sdk_inappminiview, "{\"nd\":\"New: Surat edition\",\"aurl\":\"offers.example/surat\"}");
        assertEquals(Arrays.asList("New: Surat edition"), texts(screen.findViewById(R.id.infolayout)));

        int before = ReportTask.reported.size();
        // A tap on rootlayout, outside infolayout, counts as a dismissal.
        screen.findViewById(R.id.rootlayout).performClick();
        report(before, CampaignType.CmpTypeDeleted);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ratingSendsThePickedStars() {
        UIEeventsHandler screen = show(R.layout.appice_sdk_ratingview, "{\"q\":\"Enjoying the reader?\",\"at\":\"Rate us\",\"m\":\"market.example/reader\"}");
        // button4 should pick four stars: the header reads "liked it" and the reported rating is
        // "4".
        screen.findViewById(R.id.button4).performClick();
        assertEquals("liked it", ((TextView) screen.findViewById(R.id.headerRateTxt)).getText().toString());

        int before = ReportTask.reported.size();
        screen.findViewById(R.id.actionButton).performClick();
        assertEquals("4", report(before, CampaignType.CmpTypeRating).value);
        assertEquals("http://market.example/reader", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    /** The shown question page whose question is text. */
    private static View page(ViewPager pager, String text) {
        // Pages are found by their question text because the pager's children are only the pages
        // it has built, and they are not kept in position order.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (text.equals(((TextView) page.findViewById(R.id.tag1)).getText().toString())) {
                return page;
            }
        }
        throw new AssertionError("no page " + text);
    }

    @Test
    public void surveySendsItsAnswersFromTheLastQuestion() throws Exception {
        UIEeventsHandler screen = show(R.layout.appice_sdk_inappsurveyview, "{\"q\":["
                + "{\"qt\":\"Which edition?\",\"qo\":[{\"ot\":\"Ahmedabad\"},{\"ot\":\"Surat\"}]},"
                + "{\"qt\":\"What else would you read?\",\"qo\":[]}]}");
        View action = screen.findViewById(R.id.actionButton);
        // The action button stays hidden until the last question is shown.
        assertEquals(View.GONE, action.getVisibility());

        ViewPager pager = screen.findViewById(R.id.questionPager);
        View first = page(pager, "Which edition?");
        // "Other" follows the options given in the payload.
        assertEquals(Arrays.asList("Which edition?", "Ahmedabad", "Surat", "Other"), texts(first));
        ((RadioGroup) first.findViewById(R.id.tag2)).getChildAt(1).performClick();

        pager.setCurrentItem(1);
        assertEquals(View.VISIBLE, action.getVisibility());
        ((EditText) page(pager, "What else would you read?").findViewById(R.id.tag3)).setText("Daily quiz");

        int before = ReportTask.reported.size();
        action.performClick();
        JSONArray survey = (JSONArray) report(before, CampaignType.CmpTypeSurvey).value;
        // qid is the question text. Child 1 of the group gives "Surat", and the free-text answer
        // from tag3 is the second value.
        assertEquals("[{\"campid\":\"cmp-7\",\"response\":["
                + "{\"qid\":\"Which edition?\",\"value\":\"Surat\",\"extra\":\"\"},"
                + "{\"qid\":\"What else would you read?\",\"value\":\"Daily quiz\",\"extra\":\"\"}]}]", survey.toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void surveyWithoutQuestionsOpensAndIsDismissed() {
        // A payload with no "q" list must still open and be dismissible.
        UIEeventsHandler screen = show(R.layout.appice_sdk_inappsurveyview, "{\"nh\":\"Monsoon offer\"}");
        int before = ReportTask.reported.size();
        screen.findViewById(R.id.cancelButton).performClick();
        report(before, CampaignType.CmpTypeDeleted);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void surveyOptionsShowTheirLabelsOnThePage() {
        UIEeventsHandler screen = show(R.layout.appice_sdk_inappsurveyview, "{\"q\":[{\"qt\":\"Which edition?\",\"qo\":[{\"ot\":\"Surat\"}]}]}");
        View root = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        TextView option = (TextView) ((RadioGroup) page(screen.findViewById(R.id.questionPager), "Which edition?").findViewById(R.id.tag2)).getChildAt(0);
        // The option's text colour must differ from the root's plain background colour, or the
        // label would not show. The cast fails if the background is not a ColorDrawable.
        assertNotEquals(((ColorDrawable) root.getBackground()).getColor(), option.getCurrentTextColor());
    }
}
