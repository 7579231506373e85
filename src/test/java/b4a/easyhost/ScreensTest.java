/*
 * Drives the competitions screen and the screens it opens, after every test has sent the same
 * fixture: Waltz, an unfinished round 1 with entries 6, 4 and 5; Tango, an unfinished round 2; and
 * Foxtrot, finished with four entries, two sharing second place. list presses a list button and
 * reads the list; tap also clicks the first item, and next checks which screen was started, pauses
 * main and builds that screen from the intent. Resuming main afterwards reruns its
 * activity_resume, which is how archive changes reach the list.
 */
package b4a.easyhost;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The competitions screen's lists, and the screens that it opens, with data from the host.
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	App app;
	main m;

	@Before
	public void start() throws Exception {
		app = new App();
		m = app.screen.get();
		// Waltz lands in first rounds, Tango in recalls and Foxtrot in results.
		app.send("C:1/Waltz/W/3/1/false/6~Ed~0!4~Al~0!5~Di~0;2/Tango/T/2/2/false",
				"F:3/Foxtrot/F/3/true/7~Amy~2~false!10~Dee~0~false!8~Bo~1~true!9~Cy~2~false");
	}

	@After
	public void stop() throws Exception {
		app.close();
	}

	List<String> list(String button) {
		App.view(m, button).performClick();
		return App.lines(m, "lvcomps");
	}

	// Main pauses while the screen that it starts runs.
	<T extends Activity> T next(Class<T> screen) {
		Intent i = shadowOf(m).getNextStartedActivity();
		assertEquals(screen.getName(), i.getComponent().getClassName());
		// Paused here so that a later resume() reruns main's activity_resume.
		app.screen.pause();
		return Robolectric.buildActivity(screen, i).setup().get();
	}

	<T extends Activity> T tap(Class<T> screen, String button) {
		App.view(m, button).performClick();
		// Raises main's item click with the stored key, which sets _selectedcomp.
		shadowOf((ListView) App.view(m, "lvcomps")).performItemClick(0);
		return next(screen);
	}

	@Test
	public void buttonsChooseTheList() {
		assertEquals(asList("Waltz - W"), list("btnfirstrounds"));
		assertEquals(asList("Tango - T"), list("btnrecalls"));
		assertEquals(asList("Foxtrot - F"), list("btnresults"));
		// Nothing has been archived yet.
		assertEquals(asList(), list("btnarchive"));
		assertEquals("Archive", App.text(m, "lbltitle"));
	}

	@Test
	public void compinfoShowsEntriesAndHeatsAndArchives() {
		compinfo c = tap(compinfo.class, "btnfirstrounds");
		// Trimmed because the empty message still follows a CRLF.
		assertEquals("Waltz (W), round 1", App.text(c, "lblcomp").trim());
		assertEquals(asList("4 Al", "5 Di", "6 Ed"), App.lines(c, "lventries"));
		App.view(c, "btnup").performClick();
		App.view(c, "btnup").performClick();
		assertEquals("2", App.text(c, "lblheats"));
		// Three presses from 2 stop at the floor of 0.
		for (int i = 0; i < 3; i++)
			App.view(c, "btndown").performClick();
		assertEquals("0", App.text(c, "lblheats"));
		App.view(c, "btnarchive").performClick();
		assertTrue(c.isFinishing());
		// Main relists on resume: Waltz is archived, so first rounds is empty.
		app.screen.resume();
		assertEquals(asList(), App.lines(m, "lvcomps"));
		assertEquals(asList("Waltz - W"), list("btnarchive"));
	}

	@Test
	public void resultsShowPlacingsUnplacedLastAndArchive() {
		results r = tap(results.class, "btnresults");
		assertTrue(App.text(r, "lblcomp").contains("Tied"));
		// Bo is placed first, Amy and Cy share second in map order, and Dee, at position 0, comes
		// last.
		assertEquals(asList("1. 8 Bo (lost a life)", "2. 7 Amy", "2. 9 Cy", "-. 10 Dee"), App.lines(r, "lvresults"));
		App.view(r, "btnarchive").performClick();
		assertTrue(r.isFinishing());
		app.screen.resume();
		assertEquals(asList("Foxtrot - F"), list("btnarchive"));
	}

	@Test
	public void judgesListTheChosenPanel() throws Exception {
		app.send("J:1/A/Ann/AB;2/B/Ben/B;3/C/Cal/CA");
		App.view(m, "btnadj").performClick();
		judges j = next(judges.class);
		Spinner panel = (Spinner) App.view(j, "cbpanel");
		// The spinner starts on "A", so Ann ("AB") and Cal ("CA") are listed.
		assertEquals(asList("A", "B", "C"), asList(panel.getItemAtPosition(0), panel.getItemAtPosition(1), panel.getItemAtPosition(2)));
		assertEquals(asList("A Ann", "C Cal"), App.lines(j, "lvjudges"));
		panel.setSelection(1);
		// Idling lets the spinner's selection event run, which redraws the list for panel B.
		App.idle();
		assertEquals(asList("A Ann", "B Ben"), App.lines(j, "lvjudges"));
		App.view(j, "btnclose").performClick();
		assertTrue(j.isFinishing());
	}

	@Test
	public void withoutPanelLettersEveryJudgeIsListed() throws Exception {
		// Without panel letters the spinner has no items and every judge is listed.
		app.send("J:1/A/Ann;2/B/Ben");
		App.view(m, "btnadj").performClick();
		assertEquals(asList("A Ann", "B Ben"), App.lines(next(judges.class), "lvjudges"));
	}
}
