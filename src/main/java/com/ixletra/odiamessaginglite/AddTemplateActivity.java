/*
 * Lets the user compose a message on a grid of 52 on-screen buttons and save it as a new entry in
 * temp.xml in the app's cache directory, then opens TemplateActivity. The layout index lives in
 * TransliterationUtils.selectedOption. onCreate reads it from default SharedPreferences, and
 * applySelectedKeyboard writes it back. Each layout method only relabels buttons, while five
 * TransliterationUtils flags record which layout is showing so that onClick picks the right shift
 * set and insertion path. onClick passes a key's current label to insertText: in the phonetic
 * layout the label goes through OdiaTransliterator and the result replaces the end of the field,
 * and otherwise it is spliced in at the cursor.
 */
package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class AddTemplateActivity extends Activity implements View.OnClickListener {

	/**
	 * Space, shift, enter and backspace keep fixed roles in onClick. No layout method relabels
	 * them; only shift has its label set, and only by onClick.
	 */
	Button spaceKey;
	Button shiftKey;
	Button enterKey;
	Button backspaceKey;
	Typeface jaganTypeface, charTypeface;

	EditText messageInput;
	ImageButton sendButton;

	boolean keyboardReady = false;

	/**
	 * Forty-eight keys in keyboard order, each bound to one R.id.aKeyN in onCreate.
	 * keyboardSelectButton is among them but opens the layout dialog instead of typing.
	 */
	Button keyBacktick, key1, key2, key3, key4, key5, key6, key7, key8, key9, key0, keyMinus, keyEquals, keyQ, keyW,
			keyE, keyR, keyT, keyY, keyU, keyI, keyO, keyP, keyLeftBracket, keyRightBracket, keyA, keyS, keyD, keyF,
			keyG, keyH, keyJ, keyK, keyL, keySemicolon, keyQuote, keyBackslash, keyZ, keyX, keyC, keyV, keyB, keyN,
			keyM, keyComma, keyPeriod, keySlash, keyboardSelectButton;

	/**
	 * Used by backspace, enter and space. The letter keys write straight to the field, and
	 * MessageTextWatcher copies every change of the field into it.
	 */
	StringBuilder messageBuffer = new StringBuilder();
	/**
	 * True while the shifted set of the current layout is showing. onClick's shift case flips it,
	 * and applySelectedKeyboard resets it to false.
	 */
	boolean layoutToggled = false;
	/**
	 * One instance for the activity, used only by insertText's phonetic path, which reads
	 * deleteCount right after each transliterateKey call.
	 */
	OdiaTransliterator transliterator = new OdiaTransliterator();

	/**
	 * Dialog entries in selectedOption order: 0 phonetic, 1 inscript, 2 alphabetic, 3 English, 4
	 * easy. This matches the if-chains in onCreate and applySelectedKeyboard, so reordering this
	 * array would check and apply the wrong layout.
	 */
	String[] KEYBOARDS = { "Phonetic Keyboard", "Inscript Keyboard", "Alphabetic Keyboard",
			"English Keyboard", "Easy Keyboard" };

	/**
	 * Restores the saved layout index, inflates the view and wires every key to this listener with
	 * charTypeface. It then applies that layout's labels and flags and sets up the message field.
	 * The keys have to be found before a layout is applied, because the apply methods write to
	 * them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// ================================= Load Shared Preferences
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// With no saved value, selectedOption keeps whatever TransliterationUtils already holds,
		// so a choice made earlier in the same process carries over.
		if (prefs.contains(getString(R.string.pref_file_name)))
			TransliterationUtils.selectedOption = prefs.getInt(getString(R.string.pref_file_name), 0);

		// ================================= Initialize GUI elements
		setContentView(R.layout.addtemplate_activity);

		jaganTypeface = Typeface.createFromAsset(getAssets(), "jagannatha.ttf");
		charTypeface = Typeface.createFromAsset(getAssets(), "charfont.ttf");

		// Each aKeyN id is tied to one field in row order. onClick switches on the same ids and
		// reads that field's label, so an id and its field must stay paired.
		keyBacktick = (Button) findViewById(R.id.aKey1);
		keyBacktick.setOnClickListener(this);
		keyBacktick.setTypeface(charTypeface);
		key1 = (Button) findViewById(R.id.aKey2);
		key1.setOnClickListener(this);
		key1.setTypeface(charTypeface);
		key2 = (Button) findViewById(R.id.aKey3);
		key2.setOnClickListener(this);
		key2.setTypeface(charTypeface);
		key3 = (Button) findViewById(R.id.aKey4);
		key3.setOnClickListener(this);
		key3.setTypeface(charTypeface);
		key4 = (Button) findViewById(R.id.aKey5);
		key4.setOnClickListener(this);
		key4.setTypeface(charTypeface);
		key5 = (Button) findViewById(R.id.aKey6);
		key5.setOnClickListener(this);
		key5.setTypeface(charTypeface);
		key6 = (Button) findViewById(R.id.aKey7);
		key6.setOnClickListener(this);
		key6.setTypeface(charTypeface);
		key7 = (Button) findViewById(R.id.aKey8);
		key7.setOnClickListener(this);
		key7.setTypeface(charTypeface);
		key8 = (Button) findViewById(R.id.aKey9);
		key8.setOnClickListener(this);
		key8.setTypeface(charTypeface);
		key9 = (Button) findViewById(R.id.aKey10);
		key9.setOnClickListener(this);
		key9.setTypeface(charTypeface);
		key0 = (Button) findViewById(R.id.aKey11);
		key0.setOnClickListener(this);
		key0.setTypeface(charTypeface);
		keyMinus = (Button) findViewById(R.id.aKey12);
		keyMinus.setOnClickListener(this);
		keyMinus.setTypeface(charTypeface);
		keyEquals = (Button) findViewById(R.id.aKey13);
		keyEquals.setOnClickListener(this);
		keyEquals.setTypeface(charTypeface);
		keyQ = (Button) findViewById(R.id.aKey14);
		keyQ.setOnClickListener(this);
		keyQ.setTypeface(charTypeface);
		keyW = (Button) findViewById(R.id.aKey15);
		keyW.setOnClickListener(this);
		keyW.setTypeface(charTypeface);
		keyE = (Button) findViewById(R.id.aKey16);
		keyE.setOnClickListener(this);
		keyE.setTypeface(charTypeface);
		keyR = (Button) findViewById(R.id.aKey17);
		keyR.setOnClickListener(this);
		keyR.setTypeface(charTypeface);
		keyT = (Button) findViewById(R.id.aKey18);
		keyT.setOnClickListener(this);
		keyT.setTypeface(charTypeface);
		keyY = (Button) findViewById(R.id.aKey19);
		keyY.setOnClickListener(this);
		keyY.setTypeface(charTypeface);
		keyU = (Button) findViewById(R.id.aKey20);
		keyU.setOnClickListener(this);
		keyU.setTypeface(charTypeface);
		keyI = (Button) findViewById(R.id.aKey21);
		keyI.setOnClickListener(this);
		keyI.setTypeface(charTypeface);
		keyO = (Button) findViewById(R.id.aKey22);
		keyO.setOnClickListener(this);
		keyO.setTypeface(charTypeface);
		keyP = (Button) findViewById(R.id.aKey23);
		keyP.setOnClickListener(this);
		keyP.setTypeface(charTypeface);
		keyLeftBracket = (Button) findViewById(R.id.aKey24);
		keyLeftBracket.setOnClickListener(this);
		keyLeftBracket.setTypeface(charTypeface);
		keyRightBracket = (Button) findViewById(R.id.aKey25);
		keyRightBracket.setOnClickListener(this);
		keyRightBracket.setTypeface(charTypeface);
		// aKey26 is backspace and aKey27 opens the layout dialog. onClick handles both by id and
		// never inserts their labels.
		backspaceKey = (Button) findViewById(R.id.aKey26);
		backspaceKey.setOnClickListener(this);
		backspaceKey.setTypeface(charTypeface);
		keyboardSelectButton = (Button) findViewById(R.id.aKey27);
		keyboardSelectButton.setOnClickListener(this);
		keyboardSelectButton.setTypeface(charTypeface);
		keyA = (Button) findViewById(R.id.aKey28);
		keyA.setOnClickListener(this);
		keyA.setTypeface(charTypeface);
		keyS = (Button) findViewById(R.id.aKey29);
		keyS.setOnClickListener(this);
		keyS.setTypeface(charTypeface);
		keyD = (Button) findViewById(R.id.aKey30);
		keyD.setOnClickListener(this);
		keyD.setTypeface(charTypeface);
		keyF = (Button) findViewById(R.id.aKey31);
		keyF.setOnClickListener(this);
		keyF.setTypeface(charTypeface);
		keyG = (Button) findViewById(R.id.aKey32);
		keyG.setOnClickListener(this);
		keyG.setTypeface(charTypeface);
		keyH = (Button) findViewById(R.id.aKey33);
		keyH.setOnClickListener(this);
		keyH.setTypeface(charTypeface);
		keyJ = (Button) findViewById(R.id.aKey34);
		keyJ.setOnClickListener(this);
		keyJ.setTypeface(charTypeface);
		keyK = (Button) findViewById(R.id.aKey35);
		keyK.setOnClickListener(this);
		keyK.setTypeface(charTypeface);
		keyL = (Button) findViewById(R.id.aKey36);
		keyL.setOnClickListener(this);
		keyL.setTypeface(charTypeface);
		keySemicolon = (Button) findViewById(R.id.aKey37);
		keySemicolon.setOnClickListener(this);
		keySemicolon.setTypeface(charTypeface);
		keyQuote = (Button) findViewById(R.id.aKey38);
		keyQuote.setOnClickListener(this);
		keyQuote.setTypeface(charTypeface);
		// aKey39 and aKey40 are enter and shift; aKey52 further down is space.
		enterKey = (Button) findViewById(R.id.aKey39);
		enterKey.setOnClickListener(this);
		enterKey.setTypeface(charTypeface);
		shiftKey = (Button) findViewById(R.id.aKey40);
		shiftKey.setOnClickListener(this);
		shiftKey.setTypeface(charTypeface);
		keyBackslash = (Button) findViewById(R.id.aKey41);
		keyBackslash.setOnClickListener(this);
		keyBackslash.setTypeface(charTypeface);
		keyZ = (Button) findViewById(R.id.aKey42);
		keyZ.setOnClickListener(this);
		keyZ.setTypeface(charTypeface);
		keyX = (Button) findViewById(R.id.aKey43);
		keyX.setOnClickListener(this);
		keyX.setTypeface(charTypeface);
		keyC = (Button) findViewById(R.id.aKey44);
		keyC.setOnClickListener(this);
		keyC.setTypeface(charTypeface);
		keyV = (Button) findViewById(R.id.aKey45);
		keyV.setOnClickListener(this);
		keyV.setTypeface(charTypeface);
		keyB = (Button) findViewById(R.id.aKey46);
		keyB.setOnClickListener(this);
		keyB.setTypeface(charTypeface);
		keyN = (Button) findViewById(R.id.aKey47);
		keyN.setOnClickListener(this);
		keyN.setTypeface(charTypeface);
		keyM = (Button) findViewById(R.id.aKey48);
		keyM.setOnClickListener(this);
		keyM.setTypeface(charTypeface);
		keyComma = (Button) findViewById(R.id.aKey49);
		keyComma.setOnClickListener(this);
		keyComma.setTypeface(charTypeface);
		keyPeriod = (Button) findViewById(R.id.aKey50);
		keyPeriod.setOnClickListener(this);
		keyPeriod.setTypeface(charTypeface);
		keySlash = (Button) findViewById(R.id.aKey51);
		keySlash.setOnClickListener(this);
		keySlash.setTypeface(charTypeface);
		spaceKey = (Button) findViewById(R.id.aKey52);
		spaceKey.setOnClickListener(this);
		spaceKey.setTypeface(charTypeface);

		// Same dispatch as applySelectedKeyboard, without the save to preferences. An index from 0
		// to 4 leaves exactly one flag true. Any other index applies no layout and leaves the
		// flags as they were, so the keys keep whatever labels the inflated layout gave them.
		if (TransliterationUtils.selectedOption == 4) {
			applyEasyKeyboard();
			TransliterationUtils.easyKeyboardShown = true;
			TransliterationUtils.englishKeyboardShown = false;
			TransliterationUtils.inscriptKeyboardShown = false;
			TransliterationUtils.alphabeticKeyboardShown = false;
			TransliterationUtils.phoneticKeyboardShown = false;
		} else if (TransliterationUtils.selectedOption == 1) {
			applyInscriptKeyboard();
			TransliterationUtils.easyKeyboardShown = false;
			TransliterationUtils.englishKeyboardShown = false;
			TransliterationUtils.inscriptKeyboardShown = true;
			TransliterationUtils.alphabeticKeyboardShown = false;
			TransliterationUtils.phoneticKeyboardShown = false;
		} else if (TransliterationUtils.selectedOption == 2) {
			applyAlphabeticKeyboard();
			TransliterationUtils.easyKeyboardShown = false;
			TransliterationUtils.englishKeyboardShown = false;
			TransliterationUtils.inscriptKeyboardShown = false;
			TransliterationUtils.alphabeticKeyboardShown = true;
			TransliterationUtils.phoneticKeyboardShown = false;
		} else if (TransliterationUtils.selectedOption == 3) {
			applyEnglishKeyboard();
			TransliterationUtils.easyKeyboardShown = false;
			TransliterationUtils.englishKeyboardShown = true;
			TransliterationUtils.inscriptKeyboardShown = false;
			TransliterationUtils.alphabeticKeyboardShown = false;
			TransliterationUtils.phoneticKeyboardShown = false;
		} else if (TransliterationUtils.selectedOption == 0) {
			applyPhoneticKeyboard();
			TransliterationUtils.easyKeyboardShown = false;
			TransliterationUtils.englishKeyboardShown = false;
			TransliterationUtils.inscriptKeyboardShown = false;
			TransliterationUtils.alphabeticKeyboardShown = false;
			TransliterationUtils.phoneticKeyboardShown = true;
		}
		// The send button is also routed through onClick, where its id case reads messageInput and
		// writes the XML.
		sendButton = (ImageButton) findViewById(R.id.aSendButton);
		sendButton.setOnClickListener(this);

		messageInput = (EditText) findViewById(R.id.aMessageInput);
		messageInput.setTypeface(charTypeface);
		messageInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
				| InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		messageInput.setOnClickListener(new AddTemplateHideKeyboardListener(this));
		// From here on every setText made by insertText, backspace and enter passes through this
		// watcher.
		messageInput.addTextChangedListener(new MessageTextWatcher(this));
	}

	/**
	 * Unshifted easy labels. keyBackslash gets an empty label, which onClick treats as a key that
	 * does nothing. The shifted set is written inline in onClick's shift case, and a second shift
	 * press calls this method to restore the base set.
	 */
	private void applyEasyKeyboard() {
		keyBacktick.setText("\u0B02");
		key1.setText("1");
		key2.setText("2");
		key3.setText("3");
		key4.setText("4");
		key5.setText("5");
		key6.setText("6");
		key7.setText("7");
		key8.setText("8");
		key9.setText("9");
		key0.setText("0");
		keyMinus.setText("-");
		keyEquals.setText("=");

		keyQ.setText("\u0B09");
		keyQ.setTypeface(charTypeface);
		keyW.setText("\u0B07");
		keyE.setText("\u0B47");
		keyR.setText("\u0B30");
		keyT.setText("\u0B24");
		keyY.setText("\u0B5F");
		keyU.setText("\u0B41");
		keyI.setText("\u0B3F");
		keyO.setText("\u0B4B");
		keyP.setText("\u0B2A");
		keyLeftBracket.setText("\u0B0F");
		keyRightBracket.setText("\u0B13");

		keyA.setText("\u0B3E");
		keyS.setText("\u0B38");
		keyD.setText("\u0B26");
		keyF.setText("\u0B37");
		keyG.setText("\u0B17");
		keyH.setText("\u0B39");
		keyJ.setText("\u0B1C");
		keyK.setText("\u0B15");
		keyL.setText("\u0B32");
		keySemicolon.setText(";");
		keyQuote.setText("'");
		keyBackslash.setText("");

		keyZ.setText("\u0B1F");
		keyX.setText("\u0B21");
		keyC.setText("\u0B1A");
		keyV.setText("\u0B4D");
		keyB.setText("\u0B2C");
		keyN.setText("\u0B28");
		keyM.setText("\u0B2E");
		keyComma.setText(",");
		keyPeriod.setText(".");
		keySlash.setText("\u0964");
	}

	/**
	 * Lowercase Latin letters and ASCII punctuation. Only the phonetic flag routes keys through
	 * the transliterator, so these labels are inserted exactly as shown.
	 */
	private void applyEnglishKeyboard() {
		keyBacktick.setText("`");
		key1.setText("1");
		key2.setText("2");
		key3.setText("3");
		key4.setText("4");
		key5.setText("5");
		key6.setText("6");
		key7.setText("7");
		key8.setText("8");
		key9.setText("9");
		key0.setText("0");
		keyMinus.setText("-");
		keyEquals.setText("=");

		keyQ.setText("q");
		keyW.setText("w");
		keyE.setText("e");
		keyR.setText("r");
		keyT.setText("t");
		keyY.setText("y");
		keyU.setText("u");
		keyI.setText("i");
		keyO.setText("o");
		keyP.setText("p");
		keyLeftBracket.setText("[");
		keyRightBracket.setText("]");

		keyA.setText("a");
		keyS.setText("s");
		keyD.setText("d");
		keyF.setText("f");
		keyG.setText("g");
		keyH.setText("h");
		keyJ.setText("j");
		keyK.setText("k");
		keyL.setText("l");
		keySemicolon.setText(";");
		keyQuote.setText("'");
		keyBackslash.setText("\\");

		keyZ.setText("z");
		keyX.setText("x");
		keyC.setText("c");
		keyV.setText("v");
		keyB.setText("b");
		keyN.setText("n");
		keyM.setText("m");
		keyComma.setText(",");
		keyPeriod.setText(".");
		keySlash.setText("/");
	}

	/**
	 * Unshifted inscript labels. keyBacktick, keyBackslash and keyZ get empty labels, so those
	 * keys do nothing in this layout.
	 */
	private void applyInscriptKeyboard() {
		keyBacktick.setText("");
		key1.setText("1");
		key2.setText("2");
		key3.setText("3");
		key4.setText("4");
		key5.setText("5");
		key6.setText("6");
		key7.setText("7");
		key8.setText("8");
		key9.setText("9");
		key0.setText("0");
		keyMinus.setText("-");
		keyEquals.setText("\u0B43");

		keyQ.setText("\u0B4C");
		keyW.setText("\u0B48");
		keyE.setText("\u0B3E");
		keyR.setText("\u0B40");
		keyT.setText("\u0B42");
		keyY.setText("\u0B2C");
		keyU.setText("\u0B39");
		keyI.setText("\u0B17");
		keyO.setText("\u0B26");
		keyP.setText("\u0B1C");
		keyLeftBracket.setText("\u0B21");
		keyRightBracket.setText("\u0B3C");

		keyA.setText("\u0B4B");
		keyS.setText("\u0B47");
		keyD.setText("\u0B4D");
		keyF.setText("\u0B3F");
		keyG.setText("\u0B41");
		keyH.setText("\u0B2A");
		keyJ.setText("\u0B30");
		keyK.setText("\u0B15");
		keyL.setText("\u0B24");
		keySemicolon.setText("\u0B1A");
		keyQuote.setText("\u0B1F");
		keyBackslash.setText("");

		keyZ.setText("");
		keyX.setText("\u0B02");
		keyC.setText("\u0B2E");
		keyV.setText("\u0B28");
		keyB.setText("\u0B71");
		keyN.setText("\u0B32");
		keyM.setText("\u0B38");
		keyComma.setText(",");
		keyPeriod.setText(".");
		keySlash.setText("\u0B5F");
	}

	/**
	 * Unlike the other base layouts, the number row carries letters here as well. The digits
	 * appear only in the shifted set in onClick, on key3 through keyEquals.
	 */
	private void applyAlphabeticKeyboard() {
		keyBacktick.setText("\u0B3E");
		key1.setText("\u0B3F");
		key2.setText("\u0B40");
		key3.setText("\u0B15");
		key4.setText("\u0B16");
		key5.setText("\u0B17");
		key6.setText("\u0B18");
		key7.setText("\u0B19");
		key8.setText("\u0B2A");
		key9.setText("\u0B2B");
		key0.setText("\u0B2C");
		keyMinus.setText("\u0B2D");
		keyEquals.setText("\u0B2E");

		keyQ.setText("\u0B41");
		keyW.setText("\u0B42");
		keyE.setText("\u0B43");
		keyR.setText("\u0B1A");
		keyT.setText("\u0B1B");
		keyY.setText("\u0B1C");
		keyU.setText("\u0B1D");
		keyI.setText("\u0B1E");
		keyO.setText("\u0B5F");
		keyP.setText("\u0B30");
		keyLeftBracket.setText("\u0B32");
		keyRightBracket.setText("\u0B33");

		keyA.setText("\u0B47");
		keyS.setText("\u0B48");
		keyD.setText("\u0B1F");
		keyF.setText("\u0B20");
		keyG.setText("\u0B21");
		keyH.setText("\u0B22");
		keyJ.setText("\u0B23");
		keyK.setText("\u0B71");
		keyL.setText("\u0B36");
		keySemicolon.setText("\u0B37");
		keyQuote.setText("\u0B38");
		keyBackslash.setText("\u0B4B");

		keyZ.setText("\u0B4C");
		keyX.setText("\u0B24");
		keyC.setText("\u0B25");
		keyV.setText("\u0B26");
		keyB.setText("\u0B27");
		keyN.setText("\u0B28");
		keyM.setText("\u0B39");
		keyComma.setText("\u0B05");
		keyPeriod.setText("\u0B4D");
		keySlash.setText("\u0964");
	}

	/**
	 * Latin labels for the phonetic layout. In insertText each label's first code point goes to
	 * transliterateKey, and the returned text is what lands in the field, not the label itself.
	 */
	private void applyPhoneticKeyboard() {
		keyBacktick.setText("\u20B9");
		key1.setText("1");
		key2.setText("2");
		key3.setText("3");
		key4.setText("4");
		key5.setText("5");
		key6.setText("6");
		key7.setText("7");
		key8.setText("8");
		key9.setText("9");
		key0.setText("0");
		keyMinus.setText("-");
		keyEquals.setText("=");

		keyQ.setText("q");
		keyW.setText("w");
		keyE.setText("e");
		keyR.setText("r");
		keyT.setText("t");
		keyY.setText("y");
		keyU.setText("u");
		keyI.setText("i");
		keyO.setText("o");
		keyP.setText("p");
		keyLeftBracket.setText("[");
		keyRightBracket.setText("]");

		keyA.setText("a");
		keyS.setText("s");
		keyD.setText("d");
		keyF.setText("f");
		keyG.setText("g");
		keyH.setText("h");
		keyJ.setText("j");
		keyK.setText("k");
		keyL.setText("l");
		keySemicolon.setText(";");
		keyQuote.setText("'");
		keyBackslash.setText("|");

		keyZ.setText("z");
		keyX.setText("x");
		keyC.setText("c");
		keyV.setText("v");
		keyB.setText("b");
		keyN.setText("n");
		keyM.setText("m");
		keyComma.setText(",");
		keyPeriod.setText(".");
		keySlash.setText("?");
	}

	/**
	 * Reads TransliterationUtils.selectedOption, so the caller must update that field first. The
	 * index is saved under the same key onCreate reads, and commit writes synchronously. Shift is
	 * then reset, and the labels and flags are set exactly as in onCreate.
	 */
	public final void applySelectedKeyboard() {

		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(getString(R.string.pref_file_name), TransliterationUtils.selectedOption);
		editor.commit();
		// The chosen layout comes up unshifted.
		layoutToggled = false;

		if (TransliterationUtils.selectedOption == 4) {
			applyEasyKeyboard();
			TransliterationUtils.easyKeyboardShown = true;
			TransliterationUtils.englishKeyboardShown = false;
			TransliterationUtils.inscriptKeyboardShown = false;
			TransliterationUtils.alphabeticKeyboardShown = false;
			TransliterationUtils.phoneticKeyboardShown = false;
		} else if (TransliterationUtils.selectedOption == 1) {
			applyInscriptKeyboard();
			TransliterationUtils.easyKeyboardShown = false;
			TransliterationUtils.englishKeyboardShown = false;
			TransliterationUtils.inscriptKeyboardShown = true;
			TransliterationUtils.alphabeticKeyboardShown = false;
			TransliterationUtils.phoneticKeyboardShown = false;
		} else if (TransliterationUtils.selectedOption == 2) {
			applyAlphabeticKeyboard();
			TransliterationUtils.easyKeyboardShown = false;
			TransliterationUtils.englishKeyboardShown = false;
			TransliterationUtils.inscriptKeyboardShown = false;
			TransliterationUtils.alphabeticKeyboardShown = true;
			TransliterationUtils.phoneticKeyboardShown = false;
		} else if (TransliterationUtils.selectedOption == 3) {
			applyEnglishKeyboard();
			TransliterationUtils.easyKeyboardShown = false;
			TransliterationUtils.englishKeyboardShown = true;
			TransliterationUtils.inscriptKeyboardShown = false;
			TransliterationUtils.alphabeticKeyboardShown = false;
			TransliterationUtils.phoneticKeyboardShown = false;
		} else if (TransliterationUtils.selectedOption == 0) {
			applyPhoneticKeyboard();
			TransliterationUtils.easyKeyboardShown = false;
			TransliterationUtils.englishKeyboardShown = false;
			TransliterationUtils.inscriptKeyboardShown = false;
			TransliterationUtils.alphabeticKeyboardShown = false;
			TransliterationUtils.phoneticKeyboardShown = true;
		}
	}

	/**
	 * Precondition: label is non-empty, because the phonetic path reads its first code point.
	 * Every lettered key in onClick checks this, and space always passes a single blank.
	 */
	private void insertText(String label) {
		int position = messageInput.getSelectionStart();

		String before = messageInput.getText().toString();
		// The text is split at the selection start. With a range selected, the selected text is
		// kept and the label goes in front of it.
		String beforeCursor = before.substring(0, position);
		String afterCursor = before.substring(position);

		// The phonetic path ignores the cursor and always edits the end of the field.
		if (TransliterationUtils.phoneticKeyboardShown) {
			// Only the first code point is used. Every phonetic label, shifted or not, is a single
			// character, so nothing is dropped.
			int codePoint = Character.codePointAt(label, 0);
			String transliterationResult = transliterator.transliterateKey(codePoint);
			int numCharsDeleted = transliterator.deleteCount;
			int length = messageInput.getText().length();

			if (length > 0) {
				// deleteCount is added to the length to find where the dropped tail starts. With
				// length 5 and deleteCount -2, chars 3 to 5 (the last two) are removed before the
				// new text is appended. On an empty field the delete is skipped.
				messageInput.getText().delete(length + numCharsDeleted, length);
			}
			messageInput.append(transliterationResult);
		} else {
			// The whole field text is rebuilt, then the cursor is put after the whole label, so a
			// label of three chars leaves the cursor three chars past the old position.
			messageInput.setText(beforeCursor + label + afterCursor);
			messageInput.setSelection(position + label.length());
		}
	}

	/**
	 * Dispatches on view id. Send saves the template; aKey26, aKey27, aKey39, aKey40 and aKey52
	 * have fixed roles. Every other aKeyN inserts its button's current label, so what a key types
	 * follows whatever label the active layout or shift state last gave it.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The text is read untrimmed and saved as is, so leading and trailing spaces survive even
		// though the emptiness test trims.
		case R.id.aSendButton: {
			String message = messageInput.getText().toString();
			// Whitespace-only text counts as empty: a toast is shown and nothing is written.
			if (messageInput.getText().toString().trim().equals("")) {
				Toast.makeText(getApplicationContext(), "Empty Message Field", Toast.LENGTH_SHORT).show();
			}
			if (!messageInput.getText().toString().trim().equals("")) {
				try {
					String filepath = getCacheDir() + File.separator + "temp.xml";
					// temp.xml is made with its "template" root when absent, as TemplateActivity does.
					// If it fails to parse, the outer catch only prints the trace and the user stays
					// on this screen with the text intact.
					if (!new File(filepath).exists())
						TransliterationUtils.createXmlFile("template", filepath);
					FileInputStream fs = new FileInputStream(filepath);

					DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
					DocumentBuilder db = dbf.newDocumentBuilder();
					InputSource is = new InputSource(fs);
					Document parsedDoc;
					// The stream is closed whether or not parsing throws, and a parse failure
					// still reaches the outer catch.
					try {
						parsedDoc = db.parse(is);
					} finally {
						fs.close();
					}

					parsedDoc.getDocumentElement().normalize();

					// the number of existing <temp> nodes gives the next template number
					NodeList nodeList = parsedDoc.getElementsByTagName("temp");
					// Counts every temp element anywhere in the document. With two already
					// present, the new entry gets no="3".
					int templateCount = nodeList.getLength();

					Element rootElement = parsedDoc.getDocumentElement();

					// create a new <temp no="..." msg="..."> element under the root
					Element newNode = parsedDoc.createElement("temp");
					rootElement.appendChild(newNode);
					Attr numberAttr = parsedDoc.createAttribute("no");
					numberAttr.setValue(String.valueOf(templateCount + 1));
					newNode.setAttributeNode(numberAttr);

					// The message goes into an attribute, so the DOM serializer handles quoting of
					// its characters when the file is saved.
					Attr messageAttr = parsedDoc.createAttribute("msg");
					messageAttr.setValue(message);
					newNode.setAttributeNode(messageAttr);

					// now save the updated parsedDoc to the temp.xml
					// A failed save is only printed; the flow still goes on to open
					// TemplateActivity, so the new entry may not be on disk.
					try {
						TransliterationUtils.saveXmlDocument(filepath, parsedDoc);
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						// The screen is left only after the save attempt has returned, and finish
						// removes this activity so back does not return to the typed text.
						Intent intent = new Intent(this, TemplateActivity.class);
						startActivity(intent);
						finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
		// Each letter key reads its own label at press time. An empty label makes the key do
		// nothing, which is how unused positions in a layout stay inert.
		case R.id.aKey1:
			if (!keyBacktick.getText().toString().equals(""))
				insertText(keyBacktick.getText().toString());
			break;
		case R.id.aKey2:
			if (!key1.getText().toString().equals(""))
				insertText(key1.getText().toString());
			break;
		case R.id.aKey3:
			if (!key2.getText().toString().equals(""))
				insertText(key2.getText().toString());
			break;
		case R.id.aKey4:
			if (!key3.getText().toString().equals(""))
				insertText(key3.getText().toString());
			break;
		case R.id.aKey5:
			if (!key4.getText().toString().equals(""))
				insertText(key4.getText().toString());
			break;
		case R.id.aKey6:
			if (!key5.getText().toString().equals(""))
				insertText(key5.getText().toString());
			break;
		case R.id.aKey7:
			if (!key6.getText().toString().equals(""))
				insertText(key6.getText().toString());
			break;
		case R.id.aKey8:
			if (!key7.getText().toString().equals(""))
				insertText(key7.getText().toString());
			break;
		case R.id.aKey9:
			if (!key8.getText().toString().equals(""))
				insertText(key8.getText().toString());
			break;
		case R.id.aKey10:
			if (!key9.getText().toString().equals(""))
				insertText(key9.getText().toString());
			break;
		case R.id.aKey11:
			if (!key0.getText().toString().equals(""))
				insertText(key0.getText().toString());
			break;
		case R.id.aKey12:
			if (!keyMinus.getText().toString().equals(""))
				insertText(keyMinus.getText().toString());
			break;
		case R.id.aKey13:
			if (!keyEquals.getText().toString().equals(""))
				insertText(keyEquals.getText().toString());
			break;
		case R.id.aKey14:
			if (!keyQ.getText().toString().equals(""))
				insertText(keyQ.getText().toString());
			break;
		case R.id.aKey15:
			if (!keyW.getText().toString().equals(""))
				insertText(keyW.getText().toString());
			break;
		case R.id.aKey16:
			if (!keyE.getText().toString().equals(""))
				insertText(keyE.getText().toString());
			break;
		case R.id.aKey17:
			if (!keyR.getText().toString().equals(""))
				insertText(keyR.getText().toString());
			break;
		case R.id.aKey18:
			if (!keyT.getText().toString().equals(""))
				insertText(keyT.getText().toString());
			break;
		case R.id.aKey19:
			if (!keyY.getText().toString().equals(""))
				insertText(keyY.getText().toString());
			break;
		case R.id.aKey20:
			if (!keyU.getText().toString().equals(""))
				insertText(keyU.getText().toString());
			break;
		case R.id.aKey21:
			if (!keyI.getText().toString().equals(""))
				insertText(keyI.getText().toString());
			break;
		case R.id.aKey22:
			if (!keyO.getText().toString().equals(""))
				insertText(keyO.getText().toString());
			break;
		case R.id.aKey23:
			if (!keyP.getText().toString().equals(""))
				insertText(keyP.getText().toString());
			break;
		case R.id.aKey24:
			if (!keyLeftBracket.getText().toString().equals(""))
				insertText(keyLeftBracket.getText().toString());
			break;
		case R.id.aKey25:
			if (!keyRightBracket.getText().toString().equals(""))
				insertText(keyRightBracket.getText().toString());
			break;
		case R.id.aKey26:
			// Removes the char just before the selection end from messageBuffer and rewrites the
			// field from it, so the buffer has to match the field text. With "abc" and the cursor
			// at 3, the buffer becomes "ab" and the cursor 2. With a range selected, only the one
			// char before its end goes. Nothing happens on an empty field or at position 0.
			if (messageInput.getText().length() > 0 && messageInput.getSelectionEnd() > 0) {
				int position = messageInput.getSelectionEnd();
				messageBuffer.deleteCharAt(position - 1);
				messageInput.setText(messageBuffer.toString());
				messageInput.setSelection(position - 1);
			}
			break;
		case R.id.aKey27:
			// Lists KEYBOARDS with the current index checked. The pick is handed to
			// AddTemplateChoiceListener, which receives this activity.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Select Keyboard");
			builder.setSingleChoiceItems(KEYBOARDS, TransliterationUtils.selectedOption,
					new AddTemplateChoiceListener(this)).show();
			break;
		case R.id.aKey28:
			if (!keyA.getText().toString().equals(""))
				insertText(keyA.getText().toString());
			break;
		case R.id.aKey29:
			if (!keyS.getText().toString().equals(""))
				insertText(keyS.getText().toString());
			break;
		case R.id.aKey30:
			if (!keyD.getText().toString().equals(""))
				insertText(keyD.getText().toString());
			break;
		case R.id.aKey31:
			if (!keyF.getText().toString().equals(""))
				insertText(keyF.getText().toString());
			break;
		case R.id.aKey32:
			if (!keyG.getText().toString().equals(""))
				insertText(keyG.getText().toString());
			break;
		case R.id.aKey33:
			if (!keyH.getText().toString().equals(""))
				insertText(keyH.getText().toString());
			break;
		case R.id.aKey34:
			if (!keyJ.getText().toString().equals(""))
				insertText(keyJ.getText().toString());
			break;
		case R.id.aKey35:
			if (!keyK.getText().toString().equals(""))
				insertText(keyK.getText().toString());
			break;
		case R.id.aKey36:
			if (!keyL.getText().toString().equals(""))
				insertText(keyL.getText().toString());
			break;
		case R.id.aKey37:
			if (!keySemicolon.getText().toString().equals(""))
				insertText(keySemicolon.getText().toString());
			break;
		case R.id.aKey38:
			if (!keyQuote.getText().toString().equals(""))
				insertText(keyQuote.getText().toString());
			break;
		case R.id.aKey39:
			// Enter always appends at the end of the text, wherever the cursor is, and then moves
			// the cursor to the end.
			messageBuffer.append("\n");
			messageInput.setText(messageBuffer.toString());
			messageInput.setSelection(messageInput.getText().length());
			break;
		case R.id.aKey40:
			// At most one shown-flag is true, so at most one of the five blocks below acts. The
			// first press sets that layout's shifted labels and layoutToggled; the next restores
			// the base set through its apply method. The blocks are separate ifs and depend on
			// that single flag; with no flag set, shift does nothing.
			if (!layoutToggled && TransliterationUtils.easyKeyboardShown) {
				layoutToggled = true;

				shiftKey
						.setText("\u238D");
				keyBacktick
						.setText("\u0B01");
				key1.setText("!");
				// keyBackslash is not relabeled in the shifted easy set, so it keeps its empty
				// label from applyEasyKeyboard and stays inert.
				key2.setText("\u20B9");
				key3.setText("%");
				key4.setText("\u0B3C");
				key5.setText("\u0B60");
				key6.setText("\u0B0B");
				key7.setText("(");
				key8.setText(")");
				key9.setText("/");
				key0.setText("*");
				keyMinus
						.setText("\u0B03");
				keyEquals.setText("+");

				keyQ.setText("\u0B0A");
				keyW.setText("\u0B08");
				keyE.setText("\u0B48");
				keyR.setText("\u0B43");
				keyT.setText("\u0B25");
				keyY.setText("\u0B2F");
				keyU.setText("\u0B42");
				keyI.setText("\u0B40");
				keyO.setText("\u0B4C");
				keyP.setText("\u0B2B");
				keyLeftBracket
						.setText("\u0B10");
				keyRightBracket
						.setText("\u0B14");

				keyA.setText("\u0B05");
				keyS.setText("\u0B36");
				keyD.setText("\u0B27");
				keyF.setText("\u0B06");
				keyG.setText("\u0B18");
				keyH.setText("\u0B19");
				keyJ.setText("\u0B1D");
				keyK.setText("\u0B16");
				keyL.setText("\u0B33");
				keySemicolon.setText(":");
				keyQuote.setText("\"");

				keyZ.setText("\u0B20");
				keyX.setText("\u0B22");
				keyC.setText("\u0B1B");
				keyV.setText("\u0B71");
				keyB.setText("\u0B2D");
				keyN.setText("\u0B23");
				keyM.setText("\u0B1E");
				keyComma.setText(",");
				keyPeriod.setText(".");
				keySlash.setText("?");

			} else if (layoutToggled && TransliterationUtils.easyKeyboardShown) {
				layoutToggled = false;
				shiftKey
						.setText("\u238D");
				applyEasyKeyboard();
			}
			// The shifted English set swaps in uppercase letters and the upper symbols. A second
			// press calls applyEnglishKeyboard.
			if (!layoutToggled && TransliterationUtils.englishKeyboardShown) {
				layoutToggled = true;

				shiftKey
						.setText("\u238D");
				keyBacktick.setText("~");
				key1.setText("!");
				key2.setText("@");
				key3.setText("#");
				key4.setText("$");
				key5.setText("%");
				key6.setText("^");
				key7.setText("&");
				key8.setText("*");
				key9.setText("(");
				key0.setText(")");
				keyMinus.setText("_");
				keyEquals.setText("+");

				keyQ.setText("Q");
				keyW.setText("W");
				keyE.setText("E");
				keyR.setText("R");
				keyT.setText("T");
				keyY.setText("Y");
				keyU.setText("U");
				keyI.setText("I");
				keyO.setText("O");
				keyP.setText("P");
				keyLeftBracket.setText("{");
				keyRightBracket.setText("}");

				keyA.setText("A");
				keyS.setText("S");
				keyD.setText("D");
				keyF.setText("F");
				keyG.setText("G");
				keyH.setText("H");
				keyJ.setText("J");
				keyK.setText("K");
				keyL.setText("L");
				keySemicolon.setText(":");
				keyQuote.setText("\"");
				keyBackslash.setText("|");

				keyZ.setText("Z");
				keyX.setText("X");
				keyC.setText("C");
				keyV.setText("V");
				keyB.setText("B");
				keyN.setText("N");
				keyM.setText("M");
				keyComma.setText("<");
				keyPeriod.setText(">");
				keySlash.setText("?");

			} else if (layoutToggled && TransliterationUtils.englishKeyboardShown) {
				layoutToggled = false;
				applyEnglishKeyboard();
				shiftKey
						.setText("\u238D");
			}
			// Uppercase labels reach the transliterator just like lowercase ones, so shift only
			// changes which code point transliterateKey receives.
			if (!layoutToggled && TransliterationUtils.phoneticKeyboardShown) {
				layoutToggled = true;

				shiftKey
						.setText("\u238D");
				keyBacktick.setText("~");
				key1.setText("!");
				key2.setText("@");
				key3.setText("#");
				key4.setText("$");
				key5.setText("%");
				key6.setText("^");
				key7.setText("&");
				key8.setText("*");
				key9.setText("(");
				key0.setText(")");
				keyMinus.setText("_");
				keyEquals.setText("+");

				keyQ.setText("Q");
				keyW.setText("W");
				keyE.setText("E");
				keyR.setText("R");
				keyT.setText("T");
				keyY.setText("Y");
				keyU.setText("U");
				keyI.setText("I");
				keyO.setText("O");
				keyP.setText("P");
				keyLeftBracket.setText("{");
				keyRightBracket.setText("}");

				keyA.setText("A");
				keyS.setText("S");
				keyD.setText("D");
				keyF.setText("F");
				keyG.setText("G");
				keyH.setText("H");
				keyJ.setText("J");
				keyK.setText("K");
				keyL.setText("L");
				keySemicolon.setText(":");
				keyQuote.setText("\"");
				keyBackslash.setText("|");

				keyZ.setText("Z");
				keyX.setText("X");
				keyC.setText("C");
				keyV.setText("V");
				keyB.setText("B");
				keyN.setText("N");
				keyM.setText("M");
				keyComma.setText("<");
				keyPeriod.setText(">");
				keySlash.setText("/");

			} else if (layoutToggled && TransliterationUtils.phoneticKeyboardShown) {
				layoutToggled = false;
				shiftKey
						.setText("\u238D");
				applyPhoneticKeyboard();
			}
			// key3 to key8 get two- and three-char labels here. The splice path in insertText
			// inserts the whole label and moves the cursor by its length, for example 2 for key3.
			// Several other keys get empty labels and do nothing while shifted.
			if (!layoutToggled && TransliterationUtils.inscriptKeyboardShown) {
				layoutToggled = true;

				keyBacktick.setText("");
				key1.setText("");
				key2.setText("");
				key3.setText("\u0B4D\u0B30");
				key4.setText("\u0B30\u0B4D");
				key5.setText("\u0B1C\u0B4D\u0B1E");
				key6.setText("\u0B24\u0B4D\u0B30");
				key7.setText("\u0B15\u0B4D\u0B37");
				key8.setText("\u0B36\u0B4D\u0B30");
				key9.setText("(");
				key0.setText(")");
				keyMinus
						.setText("\u0B03");
				keyEquals
						.setText("\u0B0B");

				keyQ.setText("\u0B14");
				keyW.setText("\u0B10");
				keyE.setText("\u0B06");
				keyR.setText("\u0B08");
				keyT.setText("\u0B0A");
				keyY.setText("\u0B2D");
				keyU.setText("\u0B19");
				keyI.setText("\u0B18");
				keyO.setText("\u0B27");
				keyP.setText("\u0B1D");
				keyLeftBracket
						.setText("\u0B22");
				keyRightBracket
						.setText("\u0B1E");

				keyA.setText("\u0B13");
				keyS.setText("\u0B0F");
				keyD.setText("\u0B05");
				keyF.setText("\u0B07");
				keyG.setText("\u0B09");
				keyH.setText("\u0B2B");
				keyJ.setText("");
				keyK.setText("\u0B16");
				keyL.setText("\u0B25");
				keySemicolon
						.setText("\u0B1B");
				keyQuote
						.setText("\u0B20");
				keyBackslash.setText("");

				keyZ.setText("");
				keyX.setText("\u0B01");
				keyC.setText("\u0B23");
				keyV.setText("");
				keyB.setText("");
				keyN.setText("\u0B33");
				keyM.setText("\u0B36");
				keyComma
						.setText("\u0B37");
				keyPeriod.setText("\u0964");
				keySlash
						.setText("\u0B2F");

				shiftKey
						.setText("\u238D");

			} else if (layoutToggled && TransliterationUtils.inscriptKeyboardShown) {
				layoutToggled = false;
				shiftKey
						.setText("\u238D");
				applyInscriptKeyboard();
			}
			// Digits move onto key3 through keyEquals, and keyD, keyF and keyG get empty labels,
			// so they do nothing while shifted.
			if (!layoutToggled && TransliterationUtils.alphabeticKeyboardShown) {
				layoutToggled = true;

				keyBacktick.setText("\u0B06");
				key1.setText("\u0B07");
				key2.setText("\u0B08");
				key3.setText("1");
				key4.setText("2");
				key5.setText("3");
				key6.setText("4");
				key7.setText("5");
				key8.setText("6");
				key9.setText("7");
				key0.setText("8");
				keyMinus.setText("9");
				keyEquals.setText("0");

				keyQ.setText("\u0B09");
				keyW.setText("\u0B0A");
				keyE.setText("\u0B0B");
				keyR.setText("\u0B60");
				keyT.setText("!");
				keyY.setText("%");
				keyU.setText("\u20B9");
				keyI.setText("=");
				keyO.setText("-");
				keyP.setText("+");
				keyLeftBracket.setText("*");
				keyRightBracket.setText("/");

				keyA.setText("\u0B0F");
				keyS.setText("\u0B10");
				keyD.setText("");
				keyF.setText("");
				keyG.setText("");
				keyH.setText("(");
				keyJ.setText(")");
				keyK.setText(":");
				keyL.setText(";");
				keySemicolon.setText("'");
				keyQuote.setText("\"");

				keyBackslash.setText("\u0B13");
				keyZ.setText("\u0B14");
				keyX.setText("\u0B15\u0B4D\u0B37");
				keyC.setText("\u0B1C\u0B4D\u0B1E");
				keyV.setText("\u0B3C");
				keyB.setText("\u0B02");
				keyN.setText("\u0B01");
				keyM.setText("\u0B03");
				keyComma.setText(",");
				keyPeriod.setText(".");
				keySlash.setText("?");
				shiftKey
						.setText("\u238D");

			} else if (layoutToggled && TransliterationUtils.alphabeticKeyboardShown) {
				layoutToggled = false;
				shiftKey
						.setText("\u238D");
				applyAlphabeticKeyboard();
			}
			break;
		// aKey41 is keyBackslash, which comes after shift in the id order. Its label is empty in
		// the easy and inscript layouts, both shifted and unshifted.
		case R.id.aKey41:
			if (!keyBackslash.getText().toString().equals(""))
				insertText(keyBackslash.getText().toString());
			break;
		case R.id.aKey42:
			if (!keyZ.getText().toString().equals(""))
				insertText(keyZ.getText().toString());
			break;
		case R.id.aKey43:
			if (!keyX.getText().toString().equals(""))
				insertText(keyX.getText().toString());
			break;
		case R.id.aKey44:
			if (!keyC.getText().toString().equals(""))
				insertText(keyC.getText().toString());
			break;
		case R.id.aKey45:
			if (!keyV.getText().toString().equals(""))
				insertText(keyV.getText().toString());
			break;
		case R.id.aKey46:
			if (!keyB.getText().toString().equals(""))
				insertText(keyB.getText().toString());
			break;
		case R.id.aKey47:
			if (!keyN.getText().toString().equals(""))
				insertText(keyN.getText().toString());
			break;
		case R.id.aKey48:
			if (!keyM.getText().toString().equals(""))
				insertText(keyM.getText().toString());
			break;
		case R.id.aKey49:
			if (!keyComma.getText().toString().equals(""))
				insertText(keyComma.getText().toString());
			break;
		case R.id.aKey50:
			if (!keyPeriod.getText().toString().equals(""))
				insertText(keyPeriod.getText().toString());
			break;
		case R.id.aKey51:
			if (!keySlash.getText().toString().equals(""))
				insertText(keySlash.getText().toString());
			break;
		// Space is appended to messageBuffer and then inserted at the cursor like a letter key.
		// The case then falls through into default, which only breaks.
		case R.id.aKey52:
			messageBuffer.append(" ");
			insertText(" ");
		default:
			break;
		}
	}
}
