/*
 * Checks each message type the host sends: its effect on main's maps, state and screen, and the
 * acknowledgement that comes back. Every test builds a fresh App and closes it afterwards. send
 * returns the acknowledgements space-separated, one "3:A:" plus the message letter per
 * acknowledged message, which is how the tests also learn that a message was ignored.
 */
package b4a.easyhost;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The host's messages, through starter and comms to main's data and screen, and their acknowledgements.
@RunWith(RobolectricTestRunner.class)
public class CommsTest {
	App app;
	main m;

	@Before
	public void start() throws Exception {
		app = new App();
		m = app.screen.get();
	}

	@After
	public void stop() throws Exception {
		app.close();
	}

	/**
	 * Competitions are keyed by their integer id.
	 */
	main._comptype comp(int id) {
		return (main._comptype) main._competitions.Get(id);
	}

	@Test
	public void startShowsCompetitionsLayoutWaitingForTheHost() {
		assertNotNull(comms.mostCurrent);
		assertEquals("Waiting for the host", App.text(m, "lbltitle"));
		// LS_competitions: five buttons side by side in a 320 wide panel, the title below them
		assertEquals(310, App.view(m, "btnadj").getRight());
		assertEquals(App.view(m, "btnfirstrounds").getBottom() + 5, App.view(m, "lbltitle").getTop());
	}

	@Test
	public void competitionsAreAddedAndListed() throws Exception {
		// Two competitions in one C message give a single acknowledgement.
		assertEquals("3:A:C", app.send("C:1/Waltz/W/3/1/false;2/Tango/T/2/1/false/4~Al~0!5~Di~0"));
		assertEquals(2, main._competitions.getSize());
		assertEquals(3, comp(1).EntryCount);
		assertEquals("Di", ((main._entrytype) comp(2).Entries.Get(5)).EntryName);
		assertEquals("First rounds", App.text(m, "lbltitle"));
		// Listed in the map's order, and both are in round 1, so both are first rounds.
		assertEquals(Arrays.asList("Waltz - W", "Tango - T"), App.lines(m, "lvcomps"));
	}

	@Test
	public void competitionsAreDeleted() throws Exception {
		app.send("C:1/Waltz/W/3/1/false;2/Tango/T/2/1/false;3/Jive/J/2/1/false");
		// Id 9 does not exist; it is skipped and the message is still acknowledged.
		assertEquals("3:A:D", app.send("D:1,3,9"));
		assertEquals(Arrays.asList("Tango - T"), App.lines(m, "lvcomps"));
	}

	@Test
	public void finalResultsArrive() throws Exception {
		assertEquals("3:A:F", app.send("F:3/Foxtrot/F/2/true/7~Amy~2~false!8~Bo~1~true"));
		assertTrue(comp(3).Finished);
		assertTrue(((main._entrytype) comp(3).Entries.Get(8)).LostLife);
		assertEquals(1, ((main._entrytype) comp(3).Entries.Get(8)).FinalPosition);
		// Final results also move the host state to competitions.
		assertEquals(main._state_comps, main._easyhoststate);
	}

	@Test
	public void idleIsNotAcknowledgedAndLeavesAnyStateButPowered() throws Exception {
		// "I" gets no acknowledgement, so "D:0", deleting an id that does not exist, ends send's
		// wait.
		assertEquals("3:A:D", app.send("I", "D:0"));
		assertEquals(main._state_idle, main._easyhoststate);
		assertEquals("Host idle", App.text(m, "lbltitle"));
		// Once competitions have arrived, an idle message leaves the state at competitions.
		app.send("C:1/Waltz/W/3/1/false", "I", "D:0");
		assertEquals(main._state_comps, main._easyhoststate);
	}

	@Test
	public void adjudicatorsAndTheirPanelsArrive() throws Exception {
		assertEquals("3:A:J", app.send("J:1/A/Ann Lee/CB;2/B/Ben/BA;3/C/Cal"));
		assertEquals(3, main._adjudicators.getSize());
		assertEquals("Ann Lee", ((main._adjtype) main._adjudicators.Get(1)).AdjName);
		// distinct and sorted
		assertEquals(Arrays.asList("A", "B", "C"), main._panelletters.getObject());
	}

	@Test
	public void newRoundArrives() throws Exception {
		assertEquals("3:A:R", app.send("R:5:Samba:S:2:2:false:Heat 1 of 2:4~Al!6"));
		assertEquals(2, comp(5).RoundNumber);
		assertEquals("Heat 1 of 2", comp(5).Message);
		// An entry sent as a bare number gets an empty name.
		assertEquals("", ((main._entrytype) comp(5).Entries.Get(6)).EntryName);
		// a second round is no first round
		assertEquals("First rounds", App.text(m, "lbltitle"));
		assertTrue(App.lines(m, "lvcomps").isEmpty());
	}

	@Test
	public void clearEverything() throws Exception {
		// Three messages, three acknowledgements in order.
		assertEquals("3:A:C 3:A:J 3:A:X", app.send("C:1/Waltz/W/3/1/false", "J:1/A/Ann/A", "X"));
		assertEquals(0, main._competitions.getSize());
		assertEquals(0, main._panelletters.getSize());
		assertEquals(main._state_powered, main._easyhoststate);
		assertEquals("Waiting for the host", App.text(m, "lbltitle"));
	}

	@Test
	public void updateKeepsArchivedButNewRoundDoesNot() throws Exception {
		app.send("C:1/Waltz/W/3/1/false;2/Tango/T/2/1/false");
		// Set directly, as compinfo's archive button would.
		comp(1).Archived = true;
		comp(2).Archived = true;
		app.send("C:1/Waltz/W/3/2/false");
		app.send("R:2:Tango:T:2:2:false:Final");
		assertTrue(comp(1).Archived);
		assertFalse(comp(2).Archived);
	}

	@Test
	public void tiesAreFlagged() throws Exception {
		// C: a finished competition with fewer distinct positions than entries
		app.send("C:1/Waltz/W/3/2/true/4~Al~1!5~Di~2!6~Ed~2;2/Tango/T/3/2/false/4~Al~1!5~Di~2!6~Ed~2;3/Jive/J/2/2/true/4~Al~1!5~Di~2");
		assertTrue(comp(1).Ties);
		assertFalse(comp(2).Ties);
		assertFalse(comp(3).Ties);
		// F: placed entries against their distinct positions, the unplaced left out
		app.send("F:4/Rumba/R/4/true/1~A~1~false!2~B~2~false!3~C~2~false!4~D~0~false;5/Cha/C/3/true/1~A~1~false!2~B~2~false!3~C~0~false");
		// Rumba places A, B and C at positions 1, 2 and 2, two distinct positions for three placed
		// entries, so it ties; Cha places two at 1 and 2 and C is unplaced, so it does not.
		assertTrue(comp(4).Ties);
		assertFalse(comp(5).Ties);
	}

	@Test
	public void badMessageChangesNothingAndIsNotAcknowledged() throws Exception {
		app.send("C:1/Waltz/W/3/1/false");
		// An unknown letter, a non-numeric id and a short R message are all ignored and
		// unacknowledged; only the final "D:0" answers.
		assertEquals("3:A:D", app.send("Z:nothing", "C:x/Bad/B/1/1/false", "R:7:Rumba", "D:0"));
		assertEquals(1, main._competitions.getSize());
		assertEquals("Waltz", comp(1).CompName);
	}
}
