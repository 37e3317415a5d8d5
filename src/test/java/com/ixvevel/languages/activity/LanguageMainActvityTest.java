package com.ixvevel.languages.activity;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageMainActvityTest {

    @Test
    public void showsThePageItsCreateFragmentReturns() {
        LanguageMainActvity activity = Robolectric.buildActivity(LanguageMainActvity.class).setup().get();

        // The fragment goes into the content frame, so its view's parent is that frame. isResumed
        // shows it followed setup() through to resumed.
        Fragment page = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(page instanceof LanguageMainFragment);
        assertTrue(page.isResumed());
        assertSame(activity.findViewById(android.R.id.content), page.getView().getParent());
    }
}
