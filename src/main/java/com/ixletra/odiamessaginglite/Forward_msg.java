/*
 * Runs a compose screen that sends the text of one message field as SMS to a list of numbers and
 * copies each sent message into the SMS sent box. Text comes from an on-screen keyboard of Buttons
 * whose labels are rewritten by four layout setters and by the shift handler, and onClick inserts
 * a pressed key's current label at the cursor. Recipients collect in a growable array by two
 * paths: characters typed in the recipient field build up until a separator key commits them, and
 * a picked contact's number is added in onActivityResult. The chosen layout is kept in
 * TransliterationUtils static fields and in a saved preference, which onCreate reads and the
 * keyboard dialog writes. messageBuffer mirrors the message field through a text watcher, so
 * backspace and enter can edit a copy and write it back.
 */
package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Compose screen that sends one SMS text to several recipients, typed with its own on-screen
 * keyboard. There are four layouts, chosen by TransliterationUtils.selectedOption (0 easy, 1 inscript,
 * 2 alphabetic, 3 English). Every character key is a Button whose current label is exactly the
 * text it inserts, so relabelling a key changes what it types.
 */
public class Forward_msg extends Activity implements View.OnClickListener
{
	/**
	 * Character keys, one per key position of the on-screen keyboard. onCreate binds each one to
	 * its view with this activity as click listener, and the layout setters and the shift handler
	 * rewrite their labels, which onClick then inserts.
	 */
	Button keyGrave ;
	Button key1 ;
	Button key2 ;
	Button key3 ;
	Button key4 ;
	Button key5 ;
	Button key6 ;
	Button key7 ;
	Button key8 ;
	Button key9 ;
	Button key0 ;
	Button keyMinus ;
	Button keyEquals ;
	Button keyQ ;
	Button keyW ;
	Button keyE;
	Button keyR;
	Button keyT;
	Button keyY;
	Button keyU;
	Button keyI;
	Button keyO;
	Button keyP;
	Button keyLeftBracket;
	Button keyRightBracket;
	/**
	 * Backspace and the keyboard chooser are ImageButtons with no label, so each has its own case
	 * in onClick instead of the insert-the-label pattern.
	 */
	ImageButton backspaceImageButton;
	ImageButton keyboardSelectButton;
	Button keyA;
	Button keyS;
	Button keyD;
	Button keyF;
	Button keyG;
	Button keyH;
	Button keyJ;
	Button keyK;
	Button keyL;
	Button keySemicolon;
	Button keyQuote;
	Button keyBackslash;
	Button keyZ;
	Button keyX;
	Button keyC;
	Button keyV;
	Button keyB;
	Button keyN;
	Button keyM;
	Button keyComma;
	Button keyPeriod;
	Button keySlash;
	/**
	 * Enter, space and shift are ImageButtons as well; shift swaps its image between up_key and
	 * up_highlighted to show shiftState.
	 */
	ImageButton enterImageButton;
	ImageButton spaceImageButton;
	ImageButton shiftImageButton;
	
	/**
	 * recipientField shows typed numbers and the display names of picked contacts, but only
	 * numbers reach recipients: typed ones through the key listener set in onCreate, picked ones
	 * through onActivityResult.
	 */
	EditText recipientField;
	EditText messageField;
	/**
	 * Found and wired in onStart rather than onCreate, so these stay null until the activity first
	 * starts.
	 */
	Button sendButton;
	Button pickContactButton;
	
	/**
	 * Room for 20 numbers at first, shared by typed and picked recipients. recipientCount is both
	 * the count and the next free slot; a full array grows by 20 before the next entry.
	 */
	String[] recipients = new String[20];
	int recipientCount = 0;
	/**
	 * pendingRecipient collects characters typed in the recipient field since the last commit. recipientPending is
	 * true only while pendingRecipient holds characters that are not yet committed.
	 */
	String pendingRecipient = "";
	boolean recipientPending = false;
	boolean contactSelectedFlag = false;
	static Boolean keyboardFlag = false;
	// mirror of the message text, used by backspace and enter
	StringBuilder messageBuffer = new StringBuilder();
	/**
	 * True while a shifted label set is showing. Only the shift case sets it true; the shift case
	 * and saveAndApplyKeyboard set it false.
	 */
	boolean shiftState = false;
	/**
	 * Loaded from the app assets in onCreate and applied to the message field and to every
	 * character key; it stays null until then.
	 */
	Typeface jagannathTypeface = null;
	
	
	/**
	 * Entries for the keyboard chooser dialog. An entry's index is the selectedOption value it
	 * selects, so the order must match the 0–3 table in saveAndApplyKeyboard.
	 */
	String[] keyboardNames = { "Easy Keyboard", "Inscript Keyboard", "Alphabetic Keyboard", "English Keyboard", };

	
	
	
	// easy keyboard
	private void easy_keypad_char_set()
	{
		// Each call overwrites every key label it names, so calling it after any shifted set
		// restores this layout. Within this method only keyQ also gets its typeface set.
		keyGrave.setText("ଂ");
		key1.setText("୧");
		key2.setText("୨");
		key3.setText("୩");
		key4.setText("୪");
		key5.setText("୫");
		key6.setText("୬");
		key7.setText("୭");
		key8.setText("୮");
		key9.setText("୯");
		key0.setText("୦");
		keyMinus.setText("_");
		keyEquals.setText("=");
		keyQ.setText("ଉ");
		keyQ.setTypeface(jagannathTypeface);
		keyW.setText("ଇ");
		keyE.setText("େ");
		keyR.setText("ର");
		keyT.setText("ତ");
		keyY.setText("ୟ");
		keyU.setText("\ufffd?");
		keyI.setText("ି");
		keyO.setText("ୋ");
		keyP.setText("ପ");
		keyLeftBracket.setText("\ufffd?");
		keyRightBracket.setText("ଓ");
		keyA.setText("ା");
		keyS.setText("ସ");
		keyD.setText("ଦ");
		keyF.setText("ଷ");
		keyG.setText("ଗ");
		keyH.setText("ହ");
		keyJ.setText("ଜ");
		keyK.setText("କ");
		keyL.setText("ଲ");
		keySemicolon.setText(";");
		keyQuote.setText("'");
		// An empty label turns the key off, because every character case in onClick skips a key
		// whose label is empty.
		keyBackslash.setText("");
		keyZ.setText("ଟ");
		keyX.setText("ଡ");
		keyC.setText("ଚ");
		keyV.setText("\ufffd?");
		keyB.setText("ବ");
		keyN.setText("ନ");
		keyM.setText("ମ");
		keyComma.setText(",");
		keyPeriod.setText(".");
		keySlash.setText("।");

	}
	// inserts the given text at the cursor of the message field
	private void insertAtCursor(String text)
	{
		// Reads the selection start, splices text into a copy of the field text and writes it
		// back. For example, "ab" with the cursor at 1 and text " " becomes "a b" with the cursor
		// at 2. The cursor moves by one, which matches the single-character space that the space
		// key passes.
		int cursorPos =  messageField.getSelectionStart();
		String oldText = messageField.getText().toString();
		String newText = oldText.substring(0, cursorPos) + text + oldText.substring(cursorPos);
		// setText fires the text watcher set in onCreate, so messageBuffer is rebuilt from the new
		// text before the cursor is placed.
		messageField.setText(newText);
		messageField.setSelection(cursorPos+1);
	}
	// english keyboard
	private void english_keypad_char_set() 
	{
		// Used when selectedOption is 3. Every key carries a single ASCII character, and
		// keyBackslash's "\\" is one escaped backslash.
		keyGrave.setText("`");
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
	// inscript keyboard
	private void inscript_keypad_char_set()
	{

		// In this layout keyGrave, keyBackslash and keyZ get empty labels, so those three keys
		// type nothing while it is showing.
		keyGrave.setText("");
		key1.setText("୧");
		key2.setText("୨");
		key3.setText("୩");
		key4.setText("୪");
		key5.setText("୫");
		key6.setText("୬");
		key7.setText("୭");
		key8.setText("୮");
		key9.setText("୯");
		key0.setText("୦");
		keyMinus.setText("-");
		keyEquals.setText("ୃ");
		keyQ.setText("ୌ");
		keyW.setText("ୈ");
		keyE.setText("ା");
		keyR.setText("ୀ");
		keyT.setText("ୂ");
		keyY.setText("ବ");
		keyU.setText("ହ");
		keyI.setText("ଗ");
		keyO.setText("ଦ");
		keyP.setText("ଜ");
		keyLeftBracket.setText("ଡ");
		keyRightBracket.setText("଼");
		keyA.setText("ୋ");
		keyS.setText("େ");
		keyD.setText("\ufffd?");
		keyF.setText("ି");
		keyG.setText("\ufffd?");
		keyH.setText("ପ");
		keyJ.setText("ର");
		keyK.setText("କ");
		keyL.setText("ତ");
		keySemicolon.setText("ଚ");
		keyQuote.setText("ଟ");
		keyBackslash.setText("");
		keyZ.setText("");
		keyX.setText("ଂ");
		keyC.setText("ମ");
		keyV.setText("ନ");
		keyB.setText("ୱ");
		keyN.setText("ଲ");
		keyM.setText("ସ");
		keyComma.setText(",");
		keyPeriod.setText(".");
		keySlash.setText("ୟ");

	}
	// alphabetic keyboard
	private void alphabetic_keypad_char_set()
	{
		// Here the number row carries vowel signs and consonants; the Odia digits appear on that
		// row only in the shifted alphabetic set in onClick.
		keyGrave.setText("ା");
		key1.setText("ି");
		key2.setText("ୀ");
		key3.setText("କ");
		key4.setText("ଖ");
		key5.setText("ଗ");
		key6.setText("ଘ");
		key7.setText("ଙ");
		key8.setText("ପ");
		key9.setText("ଫ");
		key0.setText("ବ");
		keyMinus.setText("ଭ");
		keyEquals.setText("ମ");
		keyQ.setText("\ufffd?");
		keyW.setText("ୂ");
		keyE.setText("ୃ");
		keyR.setText("ଚ");
		keyT.setText("ଛ");
		keyY.setText("ଜ");
		keyU.setText("\ufffd?");
		keyI.setText("ଞ");
		keyO.setText("ୟ");
		keyP.setText("ର");
		keyLeftBracket.setText("ଲ");
		keyRightBracket.setText("ଳ");
		keyA.setText("େ");
		keyS.setText("ୈ");
		keyD.setText("ଟ");
		keyF.setText("ଠ");
		keyG.setText("ଡ");
		keyH.setText("ଢ");
		keyJ.setText("ଣ");
		keyK.setText("ୱ");
		keyL.setText("ଶ");
		keySemicolon.setText("ଷ");
		keyQuote.setText("ସ");
		keyBackslash.setText("ୋ");
		keyZ.setText("ୌ");
		keyX.setText("ତ");
		keyC.setText("ଥ");
		keyV.setText("ଦ");
		keyB.setText("ଧ");
		keyN.setText("ନ");
		keyM.setText("ହ");
		keyComma.setText("ଅ");
		keyPeriod.setText("\ufffd?");
		keySlash.setText("।");

	}
	// this function responsible for committing recipient
	public final void commitPendingRecipient()
	{
		// Does nothing unless characters are pending, so callers may invoke it before every send
		// or contact pick. After a commit pendingRecipient is empty again, so the next typed number starts
		// fresh.
		if(recipientPending == true)
		{
			// Grows by 20 before writing when the array is full. With 20 numbers stored,
			// recipientCount equals the length 20, so the array is copied to length 40 and the new
			// number lands in slot 20.
			if (recipientCount == recipients.length)
				recipients = Arrays.copyOf(recipients, recipientCount + 20);
			recipients[recipientCount] = pendingRecipient;
			recipientCount++;
			pendingRecipient = "";
			recipientPending = false;
		}
	}
	// this function responsible for sending sms
	public final void sendSms (String phoneNumber)
	{
		// A null service-centre address lets SmsManager use the device default.
		String scAddress = null;
    	// The body is read from the field at call time, so the send loop in onStart must run
    	// before it clears the field.
    	String text = messageField.getText().toString(); 
		SmsManager sm = SmsManager.getDefault();
		
		
		// if message sent is greater then chunk is created
		
			ArrayList<String> parts = sm.divideMessage(text);
			// Both PendingIntent lists are null, so no sent or delivery result is reported back to
			// this activity.
			sm.sendMultipartTextMessage(phoneNumber, scAddress, parts, 
			           null,null);

	}
	 /** For keyboard config part*/
	public final void saveAndApplyKeyboard()
	{
		// The preference key comes from a string resource, and onCreate reads the same key, so the
		// two must stay identical.
		SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		//set the key->value pairs
        mySharedPreferences.edit().putInt(getString(R.string.selectedoption), TransliterationUtils.selectedOption).commit();
		// The chosen layout comes up unshifted, so shift and its icon start unshifted too.
		shiftState = false;
		shiftImageButton.setImageResource(R.drawable.up_key);
    
		// Each option sets exactly one of the four TransliterationUtils flags to true. The shift
		// handler depends on that single true flag to know which layout is showing. onCreate
		// repeats this table and must stay in step with it. A value outside 0–3 leaves both labels
		// and flags unchanged.
		if(TransliterationUtils.selectedOption == 0)
		{

			easy_keypad_char_set();
			TransliterationUtils.easyKeyboardShown = true;
			TransliterationUtils.englishKeyboardShown = false;
			TransliterationUtils.inscriptKeyboardShown = false;
			TransliterationUtils.alphabeticKeyboardShown = false;
		}
		else if(TransliterationUtils.selectedOption == 1)
		{

			inscript_keypad_char_set();
			TransliterationUtils.easyKeyboardShown = false;
			TransliterationUtils.englishKeyboardShown = false;
			TransliterationUtils.inscriptKeyboardShown = true;
			TransliterationUtils.alphabeticKeyboardShown = false;
		}
		else if(TransliterationUtils.selectedOption == 2)
		{
			alphabetic_keypad_char_set();
			TransliterationUtils.easyKeyboardShown = false;
			TransliterationUtils.englishKeyboardShown = false;
			TransliterationUtils.inscriptKeyboardShown = false;
			TransliterationUtils.alphabeticKeyboardShown = true;
		}
		else if(TransliterationUtils.selectedOption == 3)
		{

			english_keypad_char_set();
			TransliterationUtils.easyKeyboardShown = false;
			TransliterationUtils.englishKeyboardShown = true;
			TransliterationUtils.inscriptKeyboardShown = false;
			TransliterationUtils.alphabeticKeyboardShown = false;
		}

	}

	

	//Storing the sent sms in Content Provider
 	public final void storeSentMessage(String phoneNumber)
	{
		// Only the address and body columns are set here.
		ContentValues values = new ContentValues();
		values.put("address", phoneNumber); 
		// Like sendSms, this reads the field at call time, so it must run before the field is
		// cleared.
		values.put("body", messageField.getText().toString());
		// Inserting into the sent-box URI of the SMS provider makes the message appear among sent
		// messages. The returned Uri is ignored.
		getContentResolver().insert(Uri.parse("content://sms/sent"), values);
	}
 	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// Only request code 1 is handled. Any other code, or a result other than RESULT_OK,
		// changes nothing.
		super.onActivityResult(requestCode, resultCode, intent);

		if (requestCode == 1)
		{
			if (resultCode == RESULT_OK)
			{
				// A half-typed number is committed first, so it takes the slot before the picked
				// contact and recipients keep the order in which the user added them.
				commitPendingRecipient();
		            String phoneNumber = null;
					Uri contactData = intent.getData();
					// The projection asks for number, display name and status; only the first two
					// are read below.
					String[] projection = { ContactsContract.CommonDataKinds.Phone.NUMBER ,ContactsContract.Contacts.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.STATUS};
					// The picked contact's Uri is queried directly; the row it returns gives the
					// number and the name.
					Cursor c = this.getContentResolver().query(contactData, projection, null, null, null);
					
					// Only the first row of the returned cursor is used.
					c.moveToFirst();
				
					phoneNumber = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					// This is the same grow-by-20 step as in commitPendingRecipient, needed
					// because the picked number bypasses pendingRecipient.
					if (recipientCount == recipients.length)
						recipients = Arrays.copyOf(recipients, recipientCount + 20);
					recipients[recipientCount] = phoneNumber;
					recipientCount++;
					// The name is read before close, since a cursor cannot be read after it is
					// closed.
					String contactName = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)); 
					c.close();
					// Only the name is shown. setText raises no key events, so pendingRecipient
					// and recipientPending are left as they were.
					recipientField.setText(recipientField.getText().toString() + " "+contactName);
					
			}
		}

	}
	@Override
	public void onClick(View view)
	{
		// Dispatches on the clicked view's id. Every character key case follows one pattern and
		// differs only in its key; backspace, the chooser, enter, shift and space have their own
		// logic.
		switch (view.getId())
		{

			case R.id.查键:
			{
				// Character key pattern: an empty label types nothing; otherwise the label is
				// spliced in at the selection start and the cursor moves past it by the label
				// length. Example: text "ab", cursor 1, label "x" gives "axb" with the cursor at
				// 2. A selected range is kept and the label goes before it.
				if(!keyGrave.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyGrave.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyGrave.getText().length());
				}
			}
				break;
			case R.id.查键1:
			{
				// key1 has an empty label in the shifted inscript set, so it does nothing there.
				if(!key1.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + key1.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+key1.getText().length());
				}
			}
				break;
			case R.id.查键2:
			{
				// key2 is blank in the shifted inscript set as well.
				if(!key2.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + key2.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+key2.getText().length());
				}
			}
				break;
			case R.id.查键3:
			{
				if(!key3.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + key3.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+key3.getText().length());
				}
			}
				break;
			case R.id.查键4:
			{
				if(!key4.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + key4.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+key4.getText().length());
				}
			}
				break;
			case R.id.查键5:
			{
				if(!key5.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + key5.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+key5.getText().length());
				}
			}
				break;
			case R.id.查键6:
			{
				if(!key6.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + key6.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+key6.getText().length());
				}
			}
				break;
			case R.id.查键7:
			{
				if(!key7.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + key7.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+key7.getText().length());
				}
			}
				break;
			case R.id.查键8:
			{
				if(!key8.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + key8.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+key8.getText().length());
				}
			}
				break;
			case R.id.查键9:
			{
				if(!key9.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + key9.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+key9.getText().length());
				}
			}
				break;
			case R.id.查键10:
			{
				if(!key0.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + key0.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+key0.getText().length());
				}
			}
				break;
			case R.id.查键11:
			{
				if(!keyMinus.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyMinus.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyMinus.getText().length());
				}
			}
				break;
			case R.id.查键12:
			{
				if(!keyEquals.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyEquals.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyEquals.getText().length());
				}
			}
				break;
			case R.id.查键13:
			{
				if(!keyQ.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyQ.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyQ.getText().length());
				}
			}
				break;
			case R.id.查键14:
			{
				if(!keyW.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyW.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyW.getText().length());
				}
			}
				break;
			case R.id.查键15:
			{
				if(!keyE.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyE.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyE.getText().length());
				}
			}
				break;
			case R.id.查键16:
			{
				if(!keyR.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyR.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyR.getText().length());
				}
			}
				break;
			case R.id.查键17:
			{
				if(!keyT.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyT.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyT.getText().length());
				}
			}
				break;
			case R.id.查键18:
			{
				if(!keyY.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyY.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyY.getText().length());
				}
			}
				break;
			case R.id.查键19:
			{
				if(!keyU.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyU.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyU.getText().length());
				}
			}
				break;
			case R.id.查键20:
			{
				if(!keyI.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyI.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyI.getText().length());
				}
			}
				break;
			case R.id.查键21:
			{
				if(!keyO.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyO.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyO.getText().length());
				}
			}
				break;
			case R.id.查键22:
			{
				if(!keyP.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyP.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyP.getText().length());
				}
			}
				break;
			case R.id.查键23:
			{
				if(!keyLeftBracket.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyLeftBracket.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyLeftBracket.getText().length());
				}
			}
				break;
			case R.id.查键24:
			{
				if(!keyRightBracket.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyRightBracket.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyRightBracket.getText().length());
				}
			}
				break;
			case R.id.查键25:
			{
			
			    // Acts only when the field has text and the cursor is past its start, so at
			    // position 0 nothing is deleted.
			    if (messageField.getText().length() > 0 && messageField.getSelectionEnd() > 0)
				{ 
			    // Example: "abc" with the cursor at 2 deletes index 1, leaving "ac" with the
			    // cursor at 1.
			    int cursorPos = messageField.getSelectionEnd();
				// Edits the messageBuffer mirror, which the text watcher keeps equal to the field. Only
				// the single character before the selection end is removed, even when a range is
				// selected.
				messageBuffer.deleteCharAt(cursorPos-1);
				messageField.setText(messageBuffer.toString());
				messageField.setSelection(cursorPos-1);
			  }
			
			
			}
				break;
			case R.id.查键27:
			{
				// Shows the four names as a single-choice list with the current option checked.
				// The dialog has no buttons, so a tap on an entry both chooses and closes it.
				AlertDialog.Builder builder = new AlertDialog.Builder(Forward_msg.this);
				builder.setTitle("Select Keyboard");
				builder.setSingleChoiceItems(keyboardNames, TransliterationUtils.selectedOption, new DialogInterface.OnClickListener()
					{
							@Override
							public void onClick(DialogInterface dialog, int selectedOptionID)
							{
								// The tapped index is stored before saveAndApplyKeyboard runs,
								// because that method reads selectedOption both to save it and to
								// pick the layout.
								TransliterationUtils.selectedOption = selectedOptionID;
								saveAndApplyKeyboard();

								dialog.dismiss();
							}
						});
				builder.show();
			}
				break;
			case R.id.查键28:
			{
				if(!keyA.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyA.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyA.getText().length());
				}
			}
				break;
			case R.id.查键29:
			{
				if(!keyS.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyS.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyS.getText().length());
				}
			}
				break;
			case R.id.查键30:
			{
				// keyD, keyF and keyG have empty labels in the shifted alphabetic set, so they
				// type nothing there.
				if(!keyD.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyD.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyD.getText().length());
				}
			}
				break;
			case R.id.查键31:
			{
				if(!keyF.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyF.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyF.getText().length());
				}
			}
				break;
			case R.id.查键32:
			{
				if(!keyG.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyG.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyG.getText().length());
				}
			}
				break;
			case R.id.查键33:
			{
				if(!keyH.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyH.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyH.getText().length());
				}
			}
				break;
			case R.id.查键34:
			{
				// keyJ is blank in the shifted inscript set.
				if(!keyJ.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyJ.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyJ.getText().length());
				}
			}
				break;
			case R.id.查键35:
			{
				if(!keyK.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyK.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyK.getText().length());
				}
			}
				break;
			case R.id.查键36:
			{
				if(!keyL.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyL.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyL.getText().length());
				}
			}
				break;
			case R.id.查键37:
			{
				if(!keySemicolon.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keySemicolon.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keySemicolon.getText().length());
				}
			}
				break;
			case R.id.查键38:
			{
				if(!keyQuote.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyQuote.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyQuote.getText().length());
				}
			}
				break;
			case R.id.查键39:
			{
				// Enter appends the newline at the end of the text, not at the cursor, and then
				// moves the cursor to the end. setText fires the watcher, which leaves
				// messageBuffer equal to the field.
				messageBuffer.append("\n");
				messageField.setText(messageBuffer.toString());
			    messageField.setSelection(messageField.getText().length());
		}
				break;
			// Shift toggles between each layout's unshifted and shifted set. The four pairs are
			// separate if statements rather than one chain, so the single true flag decides which
			// pair acts. If two flags were true, unshifting one layout would leave shiftState
			// false, and the next pair would then shift the other layout in the same tap.
			case R.id.查键40:
			{
				// easy keyboard shift state
				if(shiftState == false && TransliterationUtils.easyKeyboardShown == true)
				 {
				// Shifted easy layout. keyBackslash is not set here, so it keeps its unshifted label.
				shiftState = true;
				// The highlighted icon marks the shifted state. The key handlers never touch
				// shiftState, so shift stays on for every key typed until shift is tapped again or
				// the layout is changed.
				shiftImageButton.setImageResource(R.drawable.up_highlighted);
				
				   keyGrave.setText("\ufffd?");
					key1.setText("!");
					key2.setText("₹");
					key3.setText("%");
					key4.setText("଼");
					key5.setText("ୠ");
					key6.setText("ଋ");
					key7.setText("(");
					key8.setText(")");
					key9.setText("/");
					key0.setText("*");
					keyMinus.setText("-");
					keyEquals.setText("+");
					keyQ.setText("ଊ");
					keyW.setText("ଈ");
					keyE.setText("ୈ");
					keyR.setText("ୃ");
					keyT.setText("ଥ");
					keyY.setText("ଯ");
					keyU.setText("ୂ");
					keyI.setText("ୀ");
					keyO.setText("ୌ");
					keyP.setText("ଫ");
					keyLeftBracket.setText("\ufffd?");
					keyRightBracket.setText("ଔ");
					keyA.setText("ଅ");
					keyS.setText("ଶ");
					keyD.setText("ଧ");
					keyF.setText("ଆ");
					keyG.setText("ଘ");
					keyH.setText("ଙ");
					keyJ.setText("\ufffd?");
					keyK.setText("ଖ");
					keyL.setText("ଳ");
					keySemicolon.setText(":");
					keyQuote.setText("\"");
					keyZ.setText("ଠ");
					keyX.setText("ଢ");
					keyC.setText("ଛ");
					keyV.setText("ୱ");
					keyB.setText("ଭ");
					keyN.setText("ଣ");
					keyM.setText("ଞ");
					keyComma.setText(",");
					keyPeriod.setText(".");
					keySlash.setText("?");
			
					}
							 //for easy IL
				 else if( shiftState == true && TransliterationUtils.easyKeyboardShown == true)
				 {
					 
					    // Unshifting goes back through easy_keypad_char_set, so the unshifted
					    // labels are defined in one place.
					    shiftState = false;
					    shiftImageButton.setImageResource(R.drawable.up_key);
					    easy_keypad_char_set();
					    
				 }	
				// english keyboard shift state
				if(shiftState == false && TransliterationUtils.englishKeyboardShown == true)
				 {
				shiftState = true;
				shiftImageButton.setImageResource(R.drawable.up_highlighted);
				
				    keyGrave.setText("~");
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
					// Unlike the shifted easy set, this set also relabels keyBackslash.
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
			
					}
							 //for inglish
				 else if( shiftState == true && TransliterationUtils.englishKeyboardShown == true)
				 {
					 
					    shiftState = false;
					    shiftImageButton.setImageResource(R.drawable.up_key);
					    english_keypad_char_set();
					    
				 }
				 // inscript keyboard shift state
				 if(shiftState == false && TransliterationUtils.inscriptKeyboardShown == true)
				 {
				shiftState = true;
				shiftImageButton.setImageResource(R.drawable.up_highlighted);
				   // Many keys in the shifted inscript set get empty labels and type nothing. Some
				   // keys carry labels of several characters, and the insert pattern moves the
				   // cursor by the whole label length.
				   keyGrave.setText("");
					key1.setText("");
					key2.setText("");
					key3.setText("\ufffd?\u0b30");
					key4.setText("\u0b30\ufffd?");
					key5.setText("\u0b1c\ufffd?\u0b1e");
					key6.setText("\u0b24\ufffd?\u0b30");
					key7.setText("\u0b15\ufffd?\u0b37");
					key8.setText("\u0b36\ufffd?\u0b30");
					key9.setText("(");
					key0.setText(")");
					keyMinus.setText("ଃ");
					keyEquals.setText("ଋ");
					keyQ.setText("ଔ");
					keyW.setText("\ufffd?");
					keyE.setText("ଆ");
					keyR.setText("ଈ");
					keyT.setText("ଊ");
					keyY.setText("ଭ");
					keyU.setText("ଙ");
					keyI.setText("ଘ");
					keyO.setText("ଧ");
					keyP.setText("\ufffd?");
					keyLeftBracket.setText("ଢ");
					keyRightBracket.setText("ଞ");
					keyA.setText("ଓ");
					keyS.setText("\ufffd?");
					keyD.setText("ଅ");
					keyF.setText("ଇ");
					keyG.setText("ଉ");
					keyH.setText("ଫ");
					keyJ.setText("");
					keyK.setText("ଖ");
					keyL.setText("ଥ");
					keySemicolon.setText("ଛ");
					keyQuote.setText("ଠ");
					keyBackslash.setText("");
					keyZ.setText("");
					keyX.setText("\ufffd?");
					keyC.setText("ଣ");
					keyV.setText("");
					keyB.setText("");
					keyN.setText("ଳ");
					keyM.setText("ଶ");
					keyComma.setText("ଷ");
					keyPeriod.setText("।");
					keySlash.setText("ଯ");
			
					}
							 // for inscript
				 else if( shiftState == true && TransliterationUtils.inscriptKeyboardShown == true)
				 {
					 
					    shiftState = false;
					    shiftImageButton.setImageResource(R.drawable.up_key);
					    inscript_keypad_char_set();
					    
				 }
				 
				 //alphabetic 
				 if(shiftState == false && TransliterationUtils.alphabeticKeyboardShown == true)
				 {
				shiftState = true;
				shiftImageButton.setImageResource(R.drawable.up_highlighted);
				
				  // In the shifted alphabetic set the number row starts with independent vowels
				  // and then carries the Odia digits, and the letter rows carry punctuation and
				  // arithmetic signs.
				  keyGrave.setText("ଆ");
					key1.setText("ଇ");
					key2.setText("ଈ");
					key3.setText("୧");
					key4.setText("୨");
					key5.setText("୩");
					key6.setText("୪");
					key7.setText("୫");
					key8.setText("୬");
					key9.setText("୭");
					key0.setText("୮");
					keyMinus.setText("୯");
					keyEquals.setText("୦");
					keyQ.setText("ଉ");
					keyW.setText("ଊ");
					keyE.setText("ଋ");
					keyR.setText("ୠ");
					keyT.setText("!");
					keyY.setText("%");
					keyU.setText("₹");
					keyI.setText("=");
					keyO.setText("-");
					keyP.setText("+");
					keyLeftBracket.setText("*");
					keyRightBracket.setText("/");
					keyA.setText("\ufffd?");
					keyS.setText("\ufffd?");
					keyD.setText("");
					keyF.setText("");
					keyG.setText("");
					keyH.setText("(");
					keyJ.setText(")");
					keyK.setText(":");
					keyL.setText(";");
					keySemicolon.setText("'");
					keyQuote.setText("\"");
					keyBackslash.setText("ଓ");
					keyZ.setText("ଔ");
					keyX.setText("\u0b15\ufffd?\u0b37");
					keyC.setText("\u0b1c\ufffd?\u0b1e");
					keyV.setText("଼");
					keyB.setText("ଂ");
					keyN.setText("\ufffd?");
					keyM.setText("ଃ");
					keyComma.setText(",");
					keyPeriod.setText(".");
					keySlash.setText("?");
			
					}
							 // for alphabetic
				 else if( shiftState == true && TransliterationUtils.alphabeticKeyboardShown == true)
				 {
					 
					    shiftState = false;
					    shiftImageButton.setImageResource(R.drawable.up_key);
					    alphabetic_keypad_char_set();
					    
				 }
			}
		break;
			case R.id.查键41:
			{
				// keyBackslash is blank in both easy sets, because the shifted easy set never
				// relabels it, and in both inscript sets, so this case does nothing there.
				if(!keyBackslash.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyBackslash.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyBackslash.getText().length());
				}
			}
				break;
			case R.id.查键42:
			{
				// keyZ is blank in both inscript sets.
				if(!keyZ.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyZ.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyZ.getText().length());
				}
			}
				break;
			case R.id.查键43:
			{
				if(!keyX.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyX.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyX.getText().length());
				}
			}
				break;
			case R.id.查键44:
			{
				
				if(!keyC.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyC.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyC.getText().length());
				}
			}
				break;
			case R.id.查键45:
			{
				// keyV and keyB are blank in the shifted inscript set.
				if(!keyV.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyV.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyV.getText().length());
				}
			}
				break;
			case R.id.查键46:
			{
				if(!keyB.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyB.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyB.getText().length());
				}
			}
				break;
			case R.id.查键47:
			{

				if(!keyN.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyN.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyN.getText().length());
				}
			}
				break;
			case R.id.查键48:
			{
				if(!keyM.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyM.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyM.getText().length());
				}
			}
				break;
			case R.id.查键49:
			{
				if(!keyComma.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyComma.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyComma.getText().length());
				}
			}
				break;
			case R.id.查键50:
			{
				if(!keyPeriod.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyPeriod.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyPeriod.getText().length());
				}
			}
				break;
			case R.id.查键51:
			{
				if(!keySlash.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keySlash.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keySlash.getText().length());
				}
			}
				break;
			case R.id.查键52:
			{

				
				// insertAtCursor calls setText, which fires the text watcher and rebuilds messageBuffer
				// from the field. Either way the mirror ends equal to the field text.
				messageBuffer.append(" ");
				insertAtCursor(" ");
			}
				break;
			// Any id not listed above is ignored.
			default:
				break;
		}

	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
	    
		// Preferences are read before the layout exists. selectedOption is only overwritten when a
		// value was saved; otherwise it keeps whatever TransliterationUtils already holds.
		final SharedPreferences mySharedPreference = PreferenceManager.getDefaultSharedPreferences(this);
       	
         if (mySharedPreference.contains(getString(R.string.selectedoption)))
       	 {
       		 // The default 0 is never used here, because contains was checked first.
       		 TransliterationUtils.selectedOption = mySharedPreference.getInt(getString(R.string.selectedoption), 0);
         }
         
          
		// super.onCreate runs after the preference read, which needs only the Context and not the
		// layout.
		super.onCreate(savedInstanceState);
		// Inflates the layout; every findViewById below depends on it.
		setContentView(R.layout.forward_msg_view);

        // Loaded before the keys are bound, since each key's setTypeface call uses it.
        jagannathTypeface = Typeface.createFromAsset(this.getAssets(), "jagannatha.ttf");		
		   
		   //views
		   recipientField = (EditText) findViewById(R.id.recipientfield);
		    
			messageField = (EditText) findViewById(R.id.messagefield);
			// Only the message field gets the shared typeface; the recipient field keeps its
			// default one.
			messageField.setTypeface(jagannathTypeface);
			// Sets up multi-line text input with the postal-address variation.
			messageField.setInputType(InputType.TYPE_CLASS_TEXT | 
						InputType.TYPE_TEXT_FLAG_MULTI_LINE |
						InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS );
			// A tap on the field resyncs messageBuffer from the field text.
			messageField.setOnClickListener(new View.OnClickListener() 
	        {
	            @Override
	            public void onClick(View v) 
	            {
	            	messageBuffer.setLength(0);
	            	messageBuffer.append(messageField.getText().toString());
	            }
	        });			
			
			
			// Keeps messageBuffer equal to the field after every change, including the setText calls made
			// by the key handlers. Backspace relies on this.
			messageField.addTextChangedListener(new TextWatcher() {
			    // Rebuilds the whole buffer from the field after each change instead of applying
			    // the change itself, so after every change the mirror matches the field exactly.
			    public void afterTextChanged(Editable s) {
                       messageBuffer.setLength(0);
						messageBuffer.append(messageField.getText().toString());
			    }

			    // These callbacks are empty; the TextWatcher interface requires them.
			    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			    }

			    public void onTextChanged(CharSequence s, int start, int before, int count) {
			    }
			});


		 // for handling character key
		 keyGrave = (Button) findViewById(R.id.查键);
		 // Each character key gets this activity as click listener, so onClick handles it, and it
		 // gets the shared typeface for its label.
		 keyGrave.setOnClickListener(this);
		 keyGrave.setTypeface(jagannathTypeface);
		 key1 = (Button) findViewById(R.id.查键1);
		 key1.setOnClickListener(this);
		 key1.setTypeface(jagannathTypeface);
		 key2 = (Button) findViewById(R.id.查键2);
		 key2.setOnClickListener(this);
		 key2.setTypeface(jagannathTypeface);
		 key3 = (Button) findViewById(R.id.查键3);
		 key3.setOnClickListener(this);
		 key3.setTypeface(jagannathTypeface);
		 key4 = (Button) findViewById(R.id.查键4);
		 key4.setOnClickListener(this);
		 key4.setTypeface(jagannathTypeface);
		 key5 = (Button) findViewById(R.id.查键5);
		 key5.setOnClickListener(this);
		 key5.setTypeface(jagannathTypeface);
		 key6 = (Button) findViewById(R.id.查键6);
		 key6.setOnClickListener(this);
		 key6.setTypeface(jagannathTypeface);
		 key7 = (Button) findViewById(R.id.查键7);
		 key7.setOnClickListener(this);
		 key7.setTypeface(jagannathTypeface);
		 key8 = (Button) findViewById(R.id.查键8);
		 key8.setOnClickListener(this);
		 key8.setTypeface(jagannathTypeface);
		 key9 = (Button) findViewById(R.id.查键9);
		 key9.setOnClickListener(this);
		 key9.setTypeface(jagannathTypeface);
		 key0 = (Button) findViewById(R.id.查键10);
		 key0.setOnClickListener(this);
		 key0.setTypeface(jagannathTypeface);
		 keyMinus = (Button) findViewById(R.id.查键11);
		 keyMinus.setOnClickListener(this);
		 keyMinus.setTypeface(jagannathTypeface);
		 keyEquals = (Button) findViewById(R.id.查键12);
		 keyEquals.setOnClickListener(this);
		 keyEquals.setTypeface(jagannathTypeface);
		 keyQ = (Button) findViewById(R.id.查键13);
		 keyQ.setOnClickListener(this);
		 keyQ.setTypeface(jagannathTypeface);
		 keyW = (Button) findViewById(R.id.查键14);
		 keyW.setOnClickListener(this);
		 keyW.setTypeface(jagannathTypeface);
			
			keyE = (Button) findViewById(R.id.查键15);
			keyE.setOnClickListener(this);
			keyE.setTypeface(jagannathTypeface);
			keyR = (Button) findViewById(R.id.查键16);
			keyR.setOnClickListener(this);
			keyR.setTypeface(jagannathTypeface);
			keyT = (Button) findViewById(R.id.查键17);
			keyT.setOnClickListener(this);
			keyT.setTypeface(jagannathTypeface);
			keyY = (Button) findViewById(R.id.查键18);
			keyY.setOnClickListener(this);
			keyY.setTypeface(jagannathTypeface);
			keyU = (Button) findViewById(R.id.查键19);
			keyU.setOnClickListener(this);
			keyU.setTypeface(jagannathTypeface);
			keyI = (Button) findViewById(R.id.查键20);
			keyI.setOnClickListener(this);
			keyI.setTypeface(jagannathTypeface);
			keyO = (Button) findViewById(R.id.查键21);
			keyO.setOnClickListener(this);
			keyO.setTypeface(jagannathTypeface);
			
			keyP = (Button) findViewById(R.id.查键22);
			keyP.setOnClickListener(this);
			keyP.setTypeface(jagannathTypeface);
			
			keyLeftBracket = (Button) findViewById(R.id.查键23);
			keyLeftBracket.setOnClickListener(this);
			keyLeftBracket.setTypeface(jagannathTypeface);
			
			keyRightBracket = (Button) findViewById(R.id.查键24);
			keyRightBracket.setOnClickListener(this);
			keyRightBracket.setTypeface(jagannathTypeface);
			
		   // Backspace and the chooser get the click listener but no typeface, since they show
		   // images.
		   backspaceImageButton = (ImageButton) findViewById(R.id.查键25);
		   backspaceImageButton.setOnClickListener(this);
			   
		keyboardSelectButton = (ImageButton) findViewById(R.id.查键27);
		keyboardSelectButton.setOnClickListener(this);
			

			keyA = (Button) findViewById(R.id.查键28);
			keyA.setOnClickListener(this);
			keyA.setTypeface(jagannathTypeface);
			
			keyS = (Button) findViewById(R.id.查键29);
			keyS.setOnClickListener(this);
			keyS.setTypeface(jagannathTypeface);
			
			keyD = (Button) findViewById(R.id.查键30);
			keyD.setOnClickListener(this);
			keyD.setTypeface(jagannathTypeface);
			
			keyF = (Button) findViewById(R.id.查键31);
			keyF.setOnClickListener(this);
			keyF.setTypeface(jagannathTypeface);
			
			keyG = (Button) findViewById(R.id.查键32);
			keyG.setOnClickListener(this);
			keyG.setTypeface(jagannathTypeface);
			
			keyH = (Button) findViewById(R.id.查键33);
			keyH.setOnClickListener(this);
			keyH.setTypeface(jagannathTypeface);
			
			keyJ = (Button) findViewById(R.id.查键34);
			keyJ.setOnClickListener(this);
			keyJ.setTypeface(jagannathTypeface);
			
			keyK = (Button) findViewById(R.id.查键35);
			keyK.setOnClickListener(this);
			keyK.setTypeface(jagannathTypeface);
			
			keyL = (Button) findViewById(R.id.查键36);
			keyL.setOnClickListener(this);
			keyL.setTypeface(jagannathTypeface);
			
			keySemicolon = (Button) findViewById(R.id.查键37);
			keySemicolon.setOnClickListener(this);
			keySemicolon.setTypeface(jagannathTypeface);
			
			keyQuote = (Button) findViewById(R.id.查键38);
			keyQuote.setOnClickListener(this);
			keyQuote.setTypeface(jagannathTypeface);
			
		enterImageButton = (ImageButton) findViewById(R.id.查键39);
		enterImageButton.setOnClickListener(this);
			
		// Shift is kept in a field because both the shift case and saveAndApplyKeyboard change its
		// image.
		shiftImageButton = (ImageButton) findViewById(R.id.查键40);
		shiftImageButton.setOnClickListener(this);
		
			keyBackslash = (Button) findViewById(R.id.查键41);
			keyBackslash.setOnClickListener(this);
			keyBackslash.setTypeface(jagannathTypeface);
			
			keyZ = (Button) findViewById(R.id.查键42);
			keyZ.setOnClickListener(this);
			keyZ.setTypeface(jagannathTypeface);
			
			keyX = (Button) findViewById(R.id.查键43);
			keyX.setOnClickListener(this);
			keyX.setTypeface(jagannathTypeface);
			
			keyC = (Button) findViewById(R.id.查键44);
			keyC.setOnClickListener(this);
			keyC.setTypeface(jagannathTypeface);
			
			keyV = (Button) findViewById(R.id.查键45);
			keyV.setOnClickListener(this);
			keyV.setTypeface(jagannathTypeface);
			
			keyB = (Button) findViewById(R.id.查键46);
			keyB.setOnClickListener(this);
			keyB.setTypeface(jagannathTypeface);
			
			keyN = (Button) findViewById(R.id.查键47);
			keyN.setOnClickListener(this);
			keyN.setTypeface(jagannathTypeface);
			
			keyM = (Button) findViewById(R.id.查键48);
			keyM.setOnClickListener(this);
			keyM.setTypeface(jagannathTypeface);
			
			keyComma = (Button) findViewById(R.id.查键49);
			keyComma.setOnClickListener(this);
			keyComma.setTypeface(jagannathTypeface);
			
			keyPeriod = (Button) findViewById(R.id.查键50);
			keyPeriod.setOnClickListener(this);
			keyPeriod.setTypeface(jagannathTypeface);
			
			keySlash = (Button) findViewById(R.id.查键51);
			keySlash.setOnClickListener(this);
			keySlash.setTypeface(jagannathTypeface);
			
		// Space is the last key bound. The layout table below needs every key field set, since
		// each setter writes to all of its keys.
		spaceImageButton = (ImageButton) findViewById(R.id.查键52);
		spaceImageButton.setOnClickListener(this);
				   
		// Labels the keys and sets the layout flags for the saved option. Unlike
		// saveAndApplyKeyboard, it writes no preference and does not touch shiftState, which is
		// still false in a new activity.
		if (TransliterationUtils.selectedOption == 0)
		{
			easy_keypad_char_set();

			TransliterationUtils.easyKeyboardShown = true;
			TransliterationUtils.englishKeyboardShown = false;
			TransliterationUtils.inscriptKeyboardShown = false;
			TransliterationUtils.alphabeticKeyboardShown = false;
		}

		else if (TransliterationUtils.selectedOption == 1)
		{
			inscript_keypad_char_set();

			TransliterationUtils.easyKeyboardShown = false;
			TransliterationUtils.englishKeyboardShown = false;
			TransliterationUtils.inscriptKeyboardShown = true;
			TransliterationUtils.alphabeticKeyboardShown = false;
		}

	else if (TransliterationUtils.selectedOption == 2)
	{
		alphabetic_keypad_char_set();
		TransliterationUtils.easyKeyboardShown = false;
		TransliterationUtils.englishKeyboardShown = false;
		TransliterationUtils.inscriptKeyboardShown = false;
		TransliterationUtils.alphabeticKeyboardShown = true;
	}

	else if (TransliterationUtils.selectedOption == 3)
	{
		english_keypad_char_set();
		TransliterationUtils.easyKeyboardShown = false;
		TransliterationUtils.englishKeyboardShown = true;
		TransliterationUtils.inscriptKeyboardShown = false;
		TransliterationUtils.alphabeticKeyboardShown = false;
	}
		// Comma, space and either shift key end the current number. Delete going down takes back the
		// last character of pendingRecipient; any other key going down appends its Unicode character to pendingRecipient.
		// Returning false lets the field handle the key as well, so the field shows the same.
		recipientField.setOnKeyListener(new View.OnKeyListener()
		{
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event)
				{
					// The separator test comes first and ignores the action, so each separator
					// commits on both its down and up events; the second call finds nothing
					// pending and does nothing. The separator itself is never added to
					// pendingRecipient.
					if(keyCode == KeyEvent.KEYCODE_COMMA || keyCode == KeyEvent.KEYCODE_SPACE || keyCode == KeyEvent.KEYCODE_SHIFT_LEFT || keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT)
					{
						commitPendingRecipient();
					}
					else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL)
					{
						// Math.max keeps an empty buffer empty. "98" becomes "9" and stays
						// pending, while "9" becomes "" and pending turns false.
						pendingRecipient = pendingRecipient.substring(0, Math.max(0, pendingRecipient.length() - 1));
						recipientPending = pendingRecipient.length() > 0;
					}
					else if (event.getAction() == KeyEvent.ACTION_DOWN)
					{
						// Key-up events of ordinary keys fall through every branch, so each
						// character is added once, on its down event.
						pendingRecipient += (char)event.getUnicodeChar();
						recipientPending = true;
					}
					return false;
				}
		});

	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// The buttons are looked up here, after onCreate has set the layout. onStart runs each
		// time the activity becomes visible again, so the listeners are replaced with fresh ones
		// each time.
		sendButton = (Button) findViewById(R.id.optionbuttonone);
		pickContactButton = (Button) findViewById(R.id.optiontbuttontwo);
		
		// The listener receives this activity; a picked contact comes back through
		// onActivityResult above.
		pickContactButton.setOnClickListener(new ForwardPickContactListener(this));
		sendButton.setOnClickListener(new View.OnClickListener()
		{
					@Override
					public void onClick(View v)
					{
						// A number still being typed is committed here, so the last number needs
						// no trailing separator.
						commitPendingRecipient();
						
			            // Sends and then stores once per slot, in order. A number added twice is
			            // sent twice, and with no recipients the loop is skipped but the fields
			            // are still cleared below.
			            for (int i = 0;i<recipientCount;++i)
						{
							sendSms(recipients[i]);
							storeSentMessage(recipients[i]);
						}
						// The fields are cleared only after the loop, because sendSms and
						// storeSentMessage read the message field on each pass.
						recipientField.setText("");
						messageField.setText("");
						// Resetting the count is enough: old slots are overwritten by later
						// commits. Clearing the message field fires the watcher, which empties
						// messageBuffer.
						recipientCount = 0;
						
					}
		});
	}


	@Override
	protected void onResume()
	{
		super.onResume();
		// getIntent is the intent that started the activity, and it stays the same across resumes.
		Intent intent = getIntent(); 
		// The text forwarded from ViewMesg; the extra is removed once read, so coming back from
		// the contact picker keeps what was typed since.
		CharSequence message = intent.getCharSequenceExtra("message");
		// When the screen was opened without forwarded text the extra is absent, and the field
		// keeps its contents.
		if (message != null)
		{
			// setText fires the watcher, so messageBuffer takes the forwarded text as well.
			messageField.setText(message);
			intent.removeExtra("message");
		}
	}

}
