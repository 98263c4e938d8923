/*
 * Robolectric tests of the template screens: the two-tab host, the list read from temp.xml in the
 * cache directory, the add screen with its on-screen keyboards, and OdiaTransliterator's phonetic
 * rules on their own. setUp deletes temp.xml and resets the static keyboard choice, so each test
 * starts with no file and option 0. Tests write the file with writeTemps or let the app write it,
 * and compare readTemps' flat list against the expected entries. Taps go through tap(), which
 * drains the main looper after each so dialogs and posted work settle.
 */
package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixletra.stubs.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {
	File tempXml;

	@Before
	public void setUp() {
		StandIns.register();
		// selectedOption is static, so a value left by an earlier test would pick the keyboard;
		// option 0 gives the layout with Latin labels the tests expect.
		TransliterationUtils.selectedOption = 0;
		tempXml = new File(RuntimeEnvironment.getApplication().getCacheDir(), "temp.xml");
		// Deleted so each test starts with no temp.xml, as on a fresh install.
		tempXml.delete();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void tap(Activity a, int... ids) {
		for (int id : ids) {
			a.findViewById(id).performClick();
			idle();
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private void writeTemps(String body) throws Exception {
		FileOutputStream out = new FileOutputStream(tempXml);
		// Wraps the entries in the template root and writes UTF-8 so non-ASCII msg text survives.
		out.write(("<template>" + body + "</template>").getBytes("UTF-8"));
		out.close();
	}

	/** The file's root name, then "no=msg" for each temp element. */
	private List<String> readTemps() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(tempXml);
		List<String> out = new ArrayList<String>();
		// The root's tag comes first so a test can see the root survived a rewrite by the app.
		out.add(doc.getDocumentElement().getTagName());
		NodeList nl = doc.getElementsByTagName("temp");
		for (int i = 0; i < nl.getLength(); i++) {
			Element el = (Element) nl.item(i);
			out.add(el.getAttribute("no") + "=" + el.getAttribute("msg"));
		}
		return out;
	}

	private static int backgroundOf(TabHost tabHost, int i) {
		// getCreatedFromResId gives the drawable resource a tab's background was built from,
		// telling selected from unselected.
		return shadowOf(tabHost.getTabWidget().getChildAt(i).getBackground()).getCreatedFromResId();
	}

	@Test
	public void tabsSwapTheirBackgroundsAndTheBackIconCloses() {
		MyTabActivity tabs = Robolectric.buildActivity(MyTabActivity.class).setup().get();
		TabHost tabHost = tabs.tabHost;
		assertEquals(2, tabHost.getTabWidget().getTabCount());
		assertEquals("builtintemplate", tabHost.getCurrentTabTag());
		assertTrue(tabHost.getCurrentView().findViewById(R.id.template_list) != null);
		// The first tab starts selected; each switch swaps the two backgrounds.
		assertEquals(R.drawable.selctedtab, backgroundOf(tabHost, 0));
		assertEquals(R.drawable.nonselectedtab, backgroundOf(tabHost, 1));

		tabHost.getTabWidget().getChildAt(1).performClick();
		idle();
		assertEquals("mytemplate", tabHost.getCurrentTabTag());
		assertTrue(tabHost.getCurrentView().findViewById(R.id.temp_listView) != null);
		assertEquals(R.drawable.nonselectedtab, backgroundOf(tabHost, 0));
		assertEquals(R.drawable.selctedtab, backgroundOf(tabHost, 1));
		tabHost.getTabWidget().getChildAt(0).performClick();
		idle();
		assertEquals(R.drawable.selctedtab, backgroundOf(tabHost, 0));
		assertEquals(R.drawable.nonselectedtab, backgroundOf(tabHost, 1));

		tap(tabs, R.id.iconImg);
		assertTrue(tabs.isFinishing());
	}

	@Test
	public void templateListIsMadeWhenAbsentListsTempXmlAndATapComposes() throws Exception {
		TemplateActivity empty = Robolectric.buildActivity(TemplateActivity.class).setup().get();
		// Opening the list with no file creates temp.xml holding only an empty template root, and
		// the list is empty.
		assertEquals(Arrays.asList("template"), readTemps());
		assertEquals(0, empty.templateList.getAdapter().getCount());

		writeTemps("<temp no=\"1\" msg=\"\u0B15\u0B3E\"/><temp no=\"2\" msg=\"see you\"/>");
		TemplateActivity list = Robolectric.buildActivity(TemplateActivity.class).setup().get();
		ListView lv = list.templateList;
		// populateItems lays the adapter's rows out as children so they can be read by position.
		shadowOf(lv).populateItems();
		assertEquals(2, lv.getChildCount());
		// A row shows the no attribute with a dot added, then the msg text.
		assertEquals("2.", ((TextView) lv.getChildAt(1).findViewById(R.id.number)).getText().toString());
		assertEquals("see you", ((TextView) lv.getChildAt(1).findViewById(R.id.temptext)).getText().toString());

		lv.performItemClick(lv.getChildAt(1), 1, 1);
		Intent compose = shadowOf(list).getNextStartedActivity();
		assertEquals(Create_msg.class.getName(), compose.getComponent().getClassName());
		// A tap opens Create_msg with the tapped message in the forward extra.
		assertEquals("see you", compose.getStringExtra("forward"));
	}

	@Test
	public void longPressAsksBeforeDeletingAndYesRewritesAndReloads() throws Exception {
		writeTemps("<temp no=\"1\" msg=\"hello\"/>");
		TemplateActivity list = Robolectric.buildActivity(TemplateActivity.class).setup().get();
		ListView lv = list.templateList;
		shadowOf(lv).populateItems();
		ListAdapter before = lv.getAdapter();

		// The long-click listener reports the press as handled and shows the confirmation.
		assertTrue(lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(0), 0, 0));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to Delete ?", shadowOf(ask).getMessage().toString());
		assertEquals("No", ask.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(ask.isShowing());
		// No closes the dialog and keeps the same adapter, so the list was not reloaded.
		assertEquals(before, lv.getAdapter());

		lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(0), 0, 0);
		ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Yes", ask.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(ask.isShowing());
		// Yes writes temp.xml back and reloads the list from it. Which entry it drops rests on
		// removeTemplate's hidden attribute name, so that is not asserted here.
		assertNotSame(before, lv.getAdapter());
		assertEquals("template", readTemps().get(0));
		// After Yes the list has exactly as many rows as temp elements in the rewritten file; one
		// is subtracted for the root entry.
		assertEquals(readTemps().size() - 1, lv.getAdapter().getCount());
	}

	@Test
	public void phoneticKeyboardTypesWithShiftSpaceBackspaceAndEnter() {
		AddTemplateActivity add = Robolectric.buildActivity(AddTemplateActivity.class).setup().get();
		EditText field = add.messageInput;
		assertEquals("k", text(add, R.id.aKey35));
		// Three taps give two characters: keys go through transliteration, not straight into the
		// field.
		tap(add, R.id.aKey35, R.id.aKey28, R.id.aKey28);
		assertEquals("\u0B15\u0B3E", field.getText().toString());
		tap(add, R.id.aKey52, R.id.aKey28, R.id.aKey28);
		assertEquals("\u0B15\u0B3E \u0B06", field.getText().toString());
		// The buffer the keys work on must match the field exactly.
		assertEquals(field.getText().toString(), add.messageBuffer.toString());

		// Key 26 deletes one character, and key 39 inserts a newline.
		tap(add, R.id.aKey26);
		assertEquals("\u0B15\u0B3E ", field.getText().toString());
		tap(add, R.id.aKey39);
		assertEquals("\u0B15\u0B3E \n", field.getText().toString());

		// Key 40 is shift: it switches the key labels to capitals and back.
		tap(add, R.id.aKey40);
		assertEquals("K", text(add, R.id.aKey35));
		tap(add, R.id.aKey40);
		assertEquals("k", text(add, R.id.aKey35));

		// Text put in by other means (the system keyboard) reaches messageBuffer through
		// MessageTextWatcher, so backspace edits what is shown.
		field.setText("hello");
		field.setSelection(5);
		tap(add, R.id.aKey26);
		assertEquals("hell", field.getText().toString());
	}

	@Test
	public void phoneticKeysJoinPairsAfterCapitalsAndSkipAKeyWithoutARule() {
		AddTemplateActivity add = Robolectric.buildActivity(AddTemplateActivity.class).setup().get();
		// k, R, U: the sign R wrote stays single.
		tap(add, R.id.aKey35, R.id.aKey40, R.id.aKey17, R.id.aKey20);
		assertEquals("\u0B15\u0B43", add.messageInput.getText().toString());
		// D, H makes their pair; S, h makes theirs and keeps the letter before.
		tap(add, R.id.aKey30, R.id.aKey33, R.id.aKey29, R.id.aKey40, R.id.aKey33);
		// The rupee key has no rule and types nothing.
		tap(add, R.id.aKey1);
		assertEquals("\u0B15\u0B43\u0B5D\u0B37", add.messageInput.getText().toString());
	}

	@Test
	public void keyboardChoiceIsKeptUnderPrefFileNameAndItsKeysInsertTheirLabels() {
		AddTemplateActivity add = Robolectric.buildActivity(AddTemplateActivity.class).setup().get();
		tap(add, R.id.aKey27);
		AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Easy Keyboard", shadowOf(choose).getItems()[4].toString());
		// Choosing item 1 closes the dialog and stores its index as an int in the default
		// preferences, keyed by the pref_file_name string.
		shadowOf(choose).clickOnItem(1);
		idle();
		assertFalse(choose.isShowing());
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(add)
				.getInt(add.getString(R.string.pref_file_name), -1));
		// Under option 1 the keys carry script letters as labels and insert them.
		assertEquals("\u0B15", text(add, R.id.aKey35));
		tap(add, R.id.aKey35, R.id.aKey30);
		assertEquals("\u0B15\u0B4D", add.messageInput.getText().toString());
		tap(add, R.id.aKey40);
		assertEquals("\u0B16", text(add, R.id.aKey35));
		// Under shift, key 42 has an empty label and inserts nothing.
		assertEquals("", text(add, R.id.aKey42));
		tap(add, R.id.aKey42);
		assertEquals("\u0B15\u0B4D", add.messageInput.getText().toString());
		// A cluster key leaves the cursor after the whole cluster.
		tap(add, R.id.aKey6, R.id.aKey35);
		assertEquals("\u0B15\u0B4D\u0B1C\u0B4D\u0B1E\u0B16", add.messageInput.getText().toString());

		// The next opening restores the kept choice.
		TransliterationUtils.selectedOption = 0;
		tap(add, R.id.aKey27);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		TransliterationUtils.selectedOption = 0;
		AddTemplateActivity again = Robolectric.buildActivity(AddTemplateActivity.class).setup().get();
		assertEquals(3, TransliterationUtils.selectedOption);
		tap(again, R.id.aKey40, R.id.aKey35, R.id.aKey52);
		// Under option 3, shift then key 35 types a capital K, then a space; a second shift brings
		// the labels back to lower case.
		assertEquals("K ", again.messageInput.getText().toString());
		tap(again, R.id.aKey40);
		assertEquals("k", text(again, R.id.aKey35));
	}

	@Test
	public void saveAppendsTheNextNumberedTempAndOpensTheList() throws Exception {
		// A fresh install: nothing has made temp.xml yet.
		AddTemplateActivity add = Robolectric.buildActivity(AddTemplateActivity.class).setup().get();
		tap(add, R.id.aKey35, R.id.aKey28, R.id.aKey28);
		tap(add, R.id.aSendButton);
		// Saving creates temp.xml and numbers the first entry 1.
		assertEquals(Arrays.asList("template", "1=\u0B15\u0B3E"), readTemps());
		Intent next = shadowOf(add).getNextStartedActivity();
		assertEquals(TemplateActivity.class.getName(), next.getComponent().getClassName());
		// After saving, the add screen opens the list and finishes.
		assertTrue(add.isFinishing());

		AddTemplateActivity second = Robolectric.buildActivity(AddTemplateActivity.class).setup().get();
		second.messageInput.setText("a <b> & \"c\"");
		tap(second, R.id.aSendButton);
		// The next entry gets number 2, and the markup characters and quotes come back intact
		// through XML escaping.
		assertEquals(Arrays.asList("template", "1=\u0B15\u0B3E", "2=a <b> & \"c\""), readTemps());
	}

	@Test
	public void emptyMessageShowsItsToastAndSavesNothing() throws Exception {
		AddTemplateActivity add = Robolectric.buildActivity(AddTemplateActivity.class).setup().get();
		tap(add, R.id.aSendButton);
		assertEquals("Empty Message Field", ShadowToast.getTextOfLatestToast());
		// An empty field is refused before any file is written.
		assertFalse(tempXml.exists());
		add.messageInput.setText("   ");
		// Spaces alone also count as empty: the file, holding only the root, must stay so, with no
		// screen opened and the add screen still open.
		writeTemps("");
		tap(add, R.id.aSendButton);
		assertEquals(Arrays.asList("template"), readTemps());
		assertNull(shadowOf(add).getNextStartedActivity());
		assertFalse(add.isFinishing());
	}

	/** Feeds keys to a new transliterator; returns each key's output with its delete count. */
	private static String keys(String typed) {
		OdiaTransliterator t = new OdiaTransliterator();
		StringBuilder out = new StringBuilder();
		for (char c : typed.toCharArray()) {
			// Each key adds its output, then deleteCount as it stands after that key, then a bar,
			// so a key with no output reads as just the count.
			out.append(t.transliterateKey(c)).append(t.deleteCount).append('|');
		}
		return out.toString();
	}

	@Test
	public void phoneticRulesHeldInTheTransliteratorItself() {
		// The rules are OdiaTransliterator's own tables; the absent rules.xml feeds only
		// TransliterationUtils.charMappings, which this keyboard never reads.
		assertEquals("\u0B150|0|\u0B3E0|", keys("kaa"));
		// A repeated vowel key gets -1 as its count with its new output; so do h after k and e
		// after e.
		assertEquals("\u0B050|\u0B06-1|", keys("aa"));
		assertEquals("\u0B150|\u0B16-1|", keys("kh"));
		assertEquals("\u0B380|\u0B4D\u0B150|\u0B16-1|", keys("skh"));
		assertEquals("\u0B150|\u0B470|\u0B40-1|", keys("kee"));
		// After k, a gives no output, and an i after it gives a different sign from i typed
		// straight after k.
		assertEquals("\u0B150|0|\u0B480|", keys("kai"));
		assertEquals("\u0B150|\u0B3F0|", keys("ki"));
		// A leading space gives nothing; after a, the first space types one and the second gives
		// nothing.
		assertEquals("0|\u0B050| 0|0|", keys(" a  "));
		// The second caret gets -2, and its output ends in U+200C where the first's ends in
		// U+200D.
		assertEquals("\u0B150|\u0B4D\u200D0|\u0B4D\u200C-2|", keys("k^^"));
		// The pipe key types U+0964 followed by a space.
		assertEquals("\u0B150|\u0B430|\u0964 0|", keys("kR|"));
	}
}
