package com.brimemex.gamevoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.brimemex.gamevoice.ui.activity.contact.ContactsEditActivity;
import com.brimemex.gamevoice.ui.activity.login.ForgotPassActivity;
import com.brimemex.gamevoice.ui.activity.login.RegActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The screens of the manifest that no job reaches (registration and forgotten password, whose
 * links open the browser instead, and the contacts editor) open for alice logged in, inflate their
 * layout and stay shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends JobsTest {
	@Test
	public void screensNoJobReachesOpen() throws Exception {
		loginAlice();
		for (Class<? extends Activity> cls : List.of(ForgotPassActivity.class, RegActivity.class, ContactsEditActivity.class)) {
			host.launch(new Intent(host.app, cls), -1);
			host.settle();
			Activity a = host.top();
			assertEquals(cls, a.getClass());
			assertFalse(cls.getSimpleName() + " finishing", a.isFinishing());
			assertTrue(cls.getSimpleName() + " has no content", ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount() > 0);
			a.finish();
			host.pump();
		}
	}
}
