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
	Button charKeyL ;
	Button charKeyM ;
	Button charKeyN ;
	Button charKeyO ;
	Button charKeyP ;
	Button charKeyQ ;
	Button charKeyR ;
	Button charKeyS ;
	Button charKeyT ;
	Button charKeyU ;
	Button charKeyV ;
	Button charKeyW ;
	Button charKeyX ;
	Button charKeyY ;
	Button charKeyZ ;
	Button keyA;
	Button keyB;
	Button keyC;
	Button keyD;
	Button keyE;
	Button keyF;
	Button keyG;
	Button keyH;
	Button keyI;
	Button keyJ;
	ImageButton backspaceImageButton;
	ImageButton keyboardSelectButton;
	Button keyK;
	Button keyL;
	Button keyM;
	Button keyN;
	Button keyO;
	Button keyP;
	Button keyQ;
	Button keyR;
	Button keyS;
	Button keyT;
	Button keyU;
	Button keyV;
	Button keyW;
	Button keyX;
	Button keyY;
	Button keyZ;
	Button keyAa;
	Button keyAb;
	Button keyAc;
	Button keyAd;
	Button keyAe;
	Button keyAf;
	ImageButton enterImageButton;
	ImageButton spaceImageButton;
	ImageButton shiftImageButton;
	
	EditText recipientField;
	EditText messageField;
	Button optionButtonOne;
	Button optionButtonTwo;
	
	/**
	 * Room for 20 numbers at first, shared by typed and picked recipients. recipientCount is both
	 * the count and the next free slot; a full array grows by 20 before the next entry.
	 */
	String[] recipients = new String[20];
	int recipientCount = 0;
	/**
	 * temp collects characters typed in the recipient field since the last commit. prefixFlag is
	 * true only while temp holds characters that are not yet committed.
	 */
	String temp = "";
	boolean prefixFlag = false;
	boolean contactSelectedFlag = false;
	static Boolean keyboardFlag = false;
	// mirror of the message text, used by backspace and enter
	StringBuilder gedit = new StringBuilder();
	/**
	 * True while a shifted layout is on the keys. The shift icon is switched together with it.
	 */
	boolean shiftState = false;
	Typeface jagannathTypeface = null;
	
	
	/**
	 * Index order must match the selectedOption values used in saveAndApplyKeyboard and onCreate
	 * (0 easy, 1 inscript, 2 alphabetic, 3 English). Reordering it would map a dialog choice, and
	 * the stored preference, to a different layout.
	 */
	String[] keyboardNames = { "Easy Keyboard", "Inscript Keyboard", "Alphabetic Keyboard", "English Keyboard", };

	
	
	
	// easy keyboard
	private void easy_keypad_char_set()
	{
		// Sets the unshifted easy layout. The shift handler also calls this to release shift. A
		// key given an empty label types nothing, because every key case skips empty text.
		charKeyL.setText("ଂ");
		charKeyM.setText("୧");
		charKeyN.setText("୨");
		charKeyO.setText("୩");
		charKeyP.setText("୪");
		charKeyQ.setText("୫");
		charKeyR.setText("୬");
		charKeyS.setText("୭");
		charKeyT.setText("୮");
		charKeyU.setText("୯");
		charKeyV.setText("୦");
		charKeyW.setText("_");
		charKeyX.setText("=");
		charKeyY.setText("ଉ");
		charKeyY.setTypeface(jagannathTypeface);
		charKeyZ.setText("ଇ");
		keyA.setText("େ");
		keyB.setText("ର");
		keyC.setText("ତ");
		keyD.setText("ୟ");
		keyE.setText("\ufffd?");
		keyF.setText("ି");
		keyG.setText("ୋ");
		keyH.setText("ପ");
		keyI.setText("\ufffd?");
		keyJ.setText("ଓ");
		keyK.setText("ା");
		keyL.setText("ସ");
		keyM.setText("ଦ");
		keyN.setText("ଷ");
		keyO.setText("ଗ");
		keyP.setText("ହ");
		keyQ.setText("ଜ");
		keyR.setText("କ");
		keyS.setText("ଲ");
		keyT.setText(";");
		keyU.setText("'");
		keyV.setText("");
		keyW.setText("ଟ");
		keyX.setText("ଡ");
		keyY.setText("ଚ");
		keyZ.setText("\ufffd?");
		keyAa.setText("ବ");
		keyAb.setText("ନ");
		keyAc.setText("ମ");
		keyAd.setText(",");
		keyAe.setText(".");
		keyAf.setText("।");

	}
	// inserts the given text at the cursor of the message field
	private void insertAtCursor(String text)
	{
		// Inserts at the selection start without removing any selected range. Example: text "abc",
		// cursor 1, text "x" gives "axbc" with the cursor at 2.
		int cursorPos =  messageField.getSelectionStart();
		String oldText = messageField.getText().toString();
		String newText = oldText.substring(0, cursorPos) + text + oldText.substring(cursorPos);
		messageField.setText(newText);
		// The cursor moves one position past the insertion point.
		messageField.setSelection(cursorPos+1);
	}
	// english keyboard
	private void english_keypad_char_set() 
	{
		// Unshifted English layout. It is also used to release shift when the English flag is set.
		charKeyL.setText("`");
		charKeyM.setText("1");
		charKeyN.setText("2");
		charKeyO.setText("3");
		charKeyP.setText("4");
		charKeyQ.setText("5");
		charKeyR.setText("6");
		charKeyS.setText("7");
		charKeyT.setText("8");
		charKeyU.setText("9");
		charKeyV.setText("0");
		charKeyW.setText("-");
		charKeyX.setText("=");
		charKeyY.setText("q");
		charKeyZ.setText("w");
		keyA.setText("e");
		keyB.setText("r");
		keyC.setText("t");
		keyD.setText("y");
		keyE.setText("u");
		keyF.setText("i");
		keyG.setText("o");
		keyH.setText("p");
		keyI.setText("[");
		keyJ.setText("]");
		keyK.setText("a");
		keyL.setText("s");
		keyM.setText("d");
		keyN.setText("f");
		keyO.setText("g");
		keyP.setText("h");
		keyQ.setText("j");
		keyR.setText("k");
		keyS.setText("l");
		keyT.setText(";");
		keyU.setText("'");
		keyV.setText("\\");
		keyW.setText("z");
		keyX.setText("x");
		keyY.setText("c");
		keyZ.setText("v");
		keyAa.setText("b");
		keyAb.setText("n");
		keyAc.setText("m");
		keyAd.setText(",");
		keyAe.setText(".");
		keyAf.setText("/");

	}
	// inscript keyboard
	private void inscript_keypad_char_set()
	{

		// Unshifted inscript layout. Keys set to "" here are inactive in this layout.
		charKeyL.setText("");
		charKeyM.setText("୧");
		charKeyN.setText("୨");
		charKeyO.setText("୩");
		charKeyP.setText("୪");
		charKeyQ.setText("୫");
		charKeyR.setText("୬");
		charKeyS.setText("୭");
		charKeyT.setText("୮");
		charKeyU.setText("୯");
		charKeyV.setText("୦");
		charKeyW.setText("-");
		charKeyX.setText("ୃ");
		charKeyY.setText("ୌ");
		charKeyZ.setText("ୈ");
		keyA.setText("ା");
		keyB.setText("ୀ");
		keyC.setText("ୂ");
		keyD.setText("ବ");
		keyE.setText("ହ");
		keyF.setText("ଗ");
		keyG.setText("ଦ");
		keyH.setText("ଜ");
		keyI.setText("ଡ");
		keyJ.setText("଼");
		keyK.setText("ୋ");
		keyL.setText("େ");
		keyM.setText("\ufffd?");
		keyN.setText("ି");
		keyO.setText("\ufffd?");
		keyP.setText("ପ");
		keyQ.setText("ର");
		keyR.setText("କ");
		keyS.setText("ତ");
		keyT.setText("ଚ");
		keyU.setText("ଟ");
		keyV.setText("");
		keyW.setText("");
		keyX.setText("ଂ");
		keyY.setText("ମ");
		keyZ.setText("ନ");
		keyAa.setText("ୱ");
		keyAb.setText("ଲ");
		keyAc.setText("ସ");
		keyAd.setText(",");
		keyAe.setText(".");
		keyAf.setText("ୟ");

	}
	// alphabetic keyboard
	private void alphabetic_keypad_char_set()
	{
		// Unshifted alphabetic layout. It is also used to release shift when the alphabetic flag
		// is set.
		charKeyL.setText("ା");
		charKeyM.setText("ି");
		charKeyN.setText("ୀ");
		charKeyO.setText("କ");
		charKeyP.setText("ଖ");
		charKeyQ.setText("ଗ");
		charKeyR.setText("ଘ");
		charKeyS.setText("ଙ");
		charKeyT.setText("ପ");
		charKeyU.setText("ଫ");
		charKeyV.setText("ବ");
		charKeyW.setText("ଭ");
		charKeyX.setText("ମ");
		charKeyY.setText("\ufffd?");
		charKeyZ.setText("ୂ");
		keyA.setText("ୃ");
		keyB.setText("ଚ");
		keyC.setText("ଛ");
		keyD.setText("ଜ");
		keyE.setText("\ufffd?");
		keyF.setText("ଞ");
		keyG.setText("ୟ");
		keyH.setText("ର");
		keyI.setText("ଲ");
		keyJ.setText("ଳ");
		keyK.setText("େ");
		keyL.setText("ୈ");
		keyM.setText("ଟ");
		keyN.setText("ଠ");
		keyO.setText("ଡ");
		keyP.setText("ଢ");
		keyQ.setText("ଣ");
		keyR.setText("ୱ");
		keyS.setText("ଶ");
		keyT.setText("ଷ");
		keyU.setText("ସ");
		keyV.setText("ୋ");
		keyW.setText("ୌ");
		keyX.setText("ତ");
		keyY.setText("ଥ");
		keyZ.setText("ଦ");
		keyAa.setText("ଧ");
		keyAb.setText("ନ");
		keyAc.setText("ହ");
		keyAd.setText("ଅ");
		keyAe.setText("\ufffd?");
		keyAf.setText("।");

	}
	// this function responsible for committing recipient
	public final void commitPendingRecipient()
	{
		// Does nothing unless characters are pending, so callers may invoke it before every send
		// or contact pick. After a commit temp is empty again, so the next typed number starts
		// fresh.
		if(prefixFlag == true)
		{
			if (recipientCount == recipients.length)
				recipients = Arrays.copyOf(recipients, recipientCount + 20);
			recipients[recipientCount] = temp;
			recipientCount++;
			temp = "";
			prefixFlag = false;
		}
	}
	// this function responsible for sending sms
	public final void sendSms (String recipientsPhnNum)
	{
		String scAddress = null;
    	// The message is read at send time, so it must still be in the field when this runs.
    	String text = messageField.getText().toString(); 
		SmsManager sm = SmsManager.getDefault();
		
		
		// if message sent is greater then chunk is created
		
			ArrayList<String> parts = sm.divideMessage(text);
			sm.sendMultipartTextMessage(recipientsPhnNum, scAddress, parts, 
			           null,null);

	}
	 /** For keyboard config part*/
	public final void saveAndApplyKeyboard()
	{
		// commit() writes the choice synchronously under the same key that onCreate reads, so the
		// selection survives a restart.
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
 	public final void storeSentMessage(String recipientsPhnNum)
	{
		// Writes the message into the sent box provider with its address and body. It reads the
		// message field, so it must run before the field is cleared.
		ContentValues values = new ContentValues();
		values.put("address", recipientsPhnNum); 
		values.put("body", messageField.getText().toString());
		getContentResolver().insert(Uri.parse("content://sms/sent"), values);
	}
 	
	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent)
	{
		super.onActivityResult(requestCode, responseCode, intent);

		// Only request code 1 with RESULT_OK is handled; any other result is ignored. The returned
		// data URI must expose the phone number and display name columns.
		if (requestCode == 1)
		{
			if (responseCode == RESULT_OK)
			{
				// Commits half-typed recipient text first, so it becomes its own entry instead of
				// merging with the picked number.
				commitPendingRecipient();
		            String phoneNumber = null;
					Uri contactData = intent.getData();
					String[]字段 = { ContactsContract.CommonDataKinds.Phone.NUMBER ,ContactsContract.Contacts.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.STATUS};
					Cursor c = this.getContentResolver().query(contactData, 字段, null, null, null);
					
					// Only the first row of the result is read.
					c.moveToFirst();
				
					phoneNumber = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					if (recipientCount == recipients.length)
						recipients = Arrays.copyOf(recipients, recipientCount + 20);
					recipients[recipientCount] = phoneNumber;
					recipientCount++;
					String conactName = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)); 
					c.close();
					// The recipient field only shows the contact name. The number used for sending
					// lives in recipients, and the field text is never parsed when sending.
					recipientField.setText(recipientField.getText().toString() + " "+conactName);
					
			}
		}

	}
	@Override
	public void onClick(View view)
	{
		// Dispatch is by view id. Each character case inserts that key's current label, so one
		// case serves every layout and shift state.
		switch (view.getId())
		{

			case R.id.查键:
			{
				// An empty label means the key has no character in the current layout, and the
				// press is ignored.
				if(!charKeyL.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + charKeyL.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+charKeyL.getText().length());
				}
			}
				break;
			case R.id.查键1:
			{
				if(!charKeyM.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + charKeyM.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+charKeyM.getText().length());
				}
			}
				break;
			case R.id.查键2:
			{
				if(!charKeyN.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + charKeyN.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+charKeyN.getText().length());
				}
			}
				break;
			case R.id.查键3:
			{
				if(!charKeyO.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + charKeyO.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+charKeyO.getText().length());
				}
			}
				break;
			case R.id.查键4:
			{
				if(!charKeyP.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + charKeyP.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+charKeyP.getText().length());
				}
			}
				break;
			case R.id.查键5:
			{
				if(!charKeyQ.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + charKeyQ.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+charKeyQ.getText().length());
				}
			}
				break;
			case R.id.查键6:
			{
				if(!charKeyR.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + charKeyR.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+charKeyR.getText().length());
				}
			}
				break;
			case R.id.查键7:
			{
				if(!charKeyS.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + charKeyS.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+charKeyS.getText().length());
				}
			}
				break;
			case R.id.查键8:
			{
				if(!charKeyT.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + charKeyT.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+charKeyT.getText().length());
				}
			}
				break;
			case R.id.查键9:
			{
				if(!charKeyU.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + charKeyU.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+charKeyU.getText().length());
				}
			}
				break;
			case R.id.查键10:
			{
				if(!charKeyV.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + charKeyV.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+charKeyV.getText().length());
				}
			}
				break;
			case R.id.查键11:
			{
				if(!charKeyW.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + charKeyW.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+charKeyW.getText().length());
				}
			}
				break;
			case R.id.查键12:
			{
				if(!charKeyX.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + charKeyX.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+charKeyX.getText().length());
				}
			}
				break;
			case R.id.查键13:
			{
				if(!charKeyY.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + charKeyY.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+charKeyY.getText().length());
				}
			}
				break;
			case R.id.查键14:
			{
				if(!charKeyZ.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + charKeyZ.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+charKeyZ.getText().length());
				}
			}
				break;
			case R.id.查键15:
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
			case R.id.查键16:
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
			case R.id.查键17:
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
			case R.id.查键18:
			{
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
			case R.id.查键19:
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
			case R.id.查键20:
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
			case R.id.查键21:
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
			case R.id.查键22:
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
			case R.id.查键23:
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
			case R.id.查键24:
			{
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
			case R.id.查键25:
			{
			
			    // Needs at least one character before the selection end, so cursorPos-1 is never
			    // negative. Example: "abcd" with the cursor at 3 becomes "abd" with the cursor at
			    // 2.
			    if (messageField.getText().length() > 0 && messageField.getSelectionEnd() > 0)
				{ 
			    int cursorPos = messageField.getSelectionEnd();
				// Edits the gedit mirror, which the text watcher keeps equal to the field. Only
				// the single character before the selection end is removed, even when a range is
				// selected.
				gedit.deleteCharAt(cursorPos-1);
				messageField.setText(gedit.toString());
				messageField.setSelection(cursorPos-1);
			  }
			
			
			}
				break;
			case R.id.查键27:
			{
				AlertDialog.Builder alert = new AlertDialog.Builder(Forward_msg.this);
				alert.setTitle("Select Keyboard");
				// The dialog preselects the current option. A choice is saved and relabels the
				// keys at once.
				alert.setSingleChoiceItems(keyboardNames, TransliterationUtils.selectedOption, new DialogInterface.OnClickListener()
					{
							@Override
							public void onClick(DialogInterface dialog, int selectedOptionID)
							{
								TransliterationUtils.selectedOption = selectedOptionID;
								saveAndApplyKeyboard();

								dialog.dismiss();
							}
						});
				alert.show();
			}
				break;
			case R.id.查键28:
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
			case R.id.查键29:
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
			case R.id.查键30:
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
			case R.id.查键31:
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
			case R.id.查键32:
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
			case R.id.查键33:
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
			case R.id.查键34:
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
			case R.id.查键35:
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
			case R.id.查键36:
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
			case R.id.查键37:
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
			case R.id.查键38:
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
			case R.id.查键39:
			{
				// Enter always appends the newline at the end of the text, whatever the cursor
				// position, then moves the cursor to the end.
				gedit.append("\n");
				messageField.setText(gedit.toString());
			    messageField.setSelection(messageField.getText().length());
		}
				break;
			// Shift runs four independent if/else pairs, one per layout flag, and each pair
			// toggles shiftState. This works only because exactly one flag is true. If two were
			// true, the second pair would see the state the first had just flipped and flip it
			// back, leaving the second flag's unshifted layout on the keys.
			case R.id.查键40:
			{
				// easy keyboard shift state
				if(shiftState == false && TransliterationUtils.easyKeyboardShown == true)
				 {
				// Shifted easy layout. keyV is not set here, so it keeps its unshifted label.
				shiftState = true;
				shiftImageButton.setImageResource(R.drawable.up_highlighted);
				
				   charKeyL.setText("\ufffd?");
					charKeyM.setText("!");
					charKeyN.setText("₹");
					charKeyO.setText("%");
					charKeyP.setText("଼");
					charKeyQ.setText("ୠ");
					charKeyR.setText("ଋ");
					charKeyS.setText("(");
					charKeyT.setText(")");
					charKeyU.setText("/");
					charKeyV.setText("*");
					charKeyW.setText("-");
					charKeyX.setText("+");
					charKeyY.setText("ଊ");
					charKeyZ.setText("ଈ");
					keyA.setText("ୈ");
					keyB.setText("ୃ");
					keyC.setText("ଥ");
					keyD.setText("ଯ");
					keyE.setText("ୂ");
					keyF.setText("ୀ");
					keyG.setText("ୌ");
					keyH.setText("ଫ");
					keyI.setText("\ufffd?");
					keyJ.setText("ଔ");
					keyK.setText("ଅ");
					keyL.setText("ଶ");
					keyM.setText("ଧ");
					keyN.setText("ଆ");
					keyO.setText("ଘ");
					keyP.setText("ଙ");
					keyQ.setText("\ufffd?");
					keyR.setText("ଖ");
					keyS.setText("ଳ");
					keyT.setText(":");
					keyU.setText("\"");
					keyW.setText("ଠ");
					keyX.setText("ଢ");
					keyY.setText("ଛ");
					keyZ.setText("ୱ");
					keyAa.setText("ଭ");
					keyAb.setText("ଣ");
					keyAc.setText("ଞ");
					keyAd.setText(",");
					keyAe.setText(".");
					keyAf.setText("?");
			
					}
							 //for easy IL
				 else if( shiftState == true && TransliterationUtils.easyKeyboardShown == true)
				 {
					 
					    // Releasing shift restores the unshifted layout by calling the same setter
					    // that saveAndApplyKeyboard uses.
					    shiftState = false;
					    shiftImageButton.setImageResource(R.drawable.up_key);
					    easy_keypad_char_set();
					    
				 }	
				// english keyboard shift state
				if(shiftState == false && TransliterationUtils.englishKeyboardShown == true)
				 {
				shiftState = true;
				shiftImageButton.setImageResource(R.drawable.up_highlighted);
				
				    charKeyL.setText("~");
					charKeyM.setText("!");
					charKeyN.setText("@");
					charKeyO.setText("#");
					charKeyP.setText("$");
					charKeyQ.setText("%");
					charKeyR.setText("^");
					charKeyS.setText("&");
					charKeyT.setText("*");
					charKeyU.setText("(");
					charKeyV.setText(")");
					charKeyW.setText("_");
					charKeyX.setText("+");
					charKeyY.setText("Q");
					charKeyZ.setText("W");
					keyA.setText("E");
					keyB.setText("R");
					keyC.setText("T");
					keyD.setText("Y");
					keyE.setText("U");
					keyF.setText("I");
					keyG.setText("O");
					keyH.setText("P");
					keyI.setText("{");
					keyJ.setText("}");
					keyK.setText("A");
					keyL.setText("S");
					keyM.setText("D");
					keyN.setText("F");
					keyO.setText("G");
					keyP.setText("H");
					keyQ.setText("J");
					keyR.setText("K");
					keyS.setText("L");
					keyT.setText(":");
					keyU.setText("\"");
					keyV.setText("|");
					keyW.setText("Z");
					keyX.setText("X");
					keyY.setText("C");
					keyZ.setText("V");
					keyAa.setText("B");
					keyAb.setText("N");
					keyAc.setText("M");
					keyAd.setText("<");
					keyAe.setText(">");
					keyAf.setText("?");
			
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
				   // Shifted inscript layout. Keys set to "" insert nothing while shift is on.
				   charKeyL.setText("");
					charKeyM.setText("");
					charKeyN.setText("");
					charKeyO.setText("\ufffd?\u0b30");
					charKeyP.setText("\u0b30\ufffd?");
					charKeyQ.setText("\u0b1c\ufffd?\u0b1e");
					charKeyR.setText("\u0b24\ufffd?\u0b30");
					charKeyS.setText("\u0b15\ufffd?\u0b37");
					charKeyT.setText("\u0b36\ufffd?\u0b30");
					charKeyU.setText("(");
					charKeyV.setText(")");
					charKeyW.setText("ଃ");
					charKeyX.setText("ଋ");
					charKeyY.setText("ଔ");
					charKeyZ.setText("\ufffd?");
					keyA.setText("ଆ");
					keyB.setText("ଈ");
					keyC.setText("ଊ");
					keyD.setText("ଭ");
					keyE.setText("ଙ");
					keyF.setText("ଘ");
					keyG.setText("ଧ");
					keyH.setText("\ufffd?");
					keyI.setText("ଢ");
					keyJ.setText("ଞ");
					keyK.setText("ଓ");
					keyL.setText("\ufffd?");
					keyM.setText("ଅ");
					keyN.setText("ଇ");
					keyO.setText("ଉ");
					keyP.setText("ଫ");
					keyQ.setText("");
					keyR.setText("ଖ");
					keyS.setText("ଥ");
					keyT.setText("ଛ");
					keyU.setText("ଠ");
					keyV.setText("");
					keyW.setText("");
					keyX.setText("\ufffd?");
					keyY.setText("ଣ");
					keyZ.setText("");
					keyAa.setText("");
					keyAb.setText("ଳ");
					keyAc.setText("ଶ");
					keyAd.setText("ଷ");
					keyAe.setText("।");
					keyAf.setText("ଯ");
			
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
				
				  // Shifted alphabetic layout. Keys set to "" insert nothing while shift is on.
				  charKeyL.setText("ଆ");
					charKeyM.setText("ଇ");
					charKeyN.setText("ଈ");
					charKeyO.setText("୧");
					charKeyP.setText("୨");
					charKeyQ.setText("୩");
					charKeyR.setText("୪");
					charKeyS.setText("୫");
					charKeyT.setText("୬");
					charKeyU.setText("୭");
					charKeyV.setText("୮");
					charKeyW.setText("୯");
					charKeyX.setText("୦");
					charKeyY.setText("ଉ");
					charKeyZ.setText("ଊ");
					keyA.setText("ଋ");
					keyB.setText("ୠ");
					keyC.setText("!");
					keyD.setText("%");
					keyE.setText("₹");
					keyF.setText("=");
					keyG.setText("-");
					keyH.setText("+");
					keyI.setText("*");
					keyJ.setText("/");
					keyK.setText("\ufffd?");
					keyL.setText("\ufffd?");
					keyM.setText("");
					keyN.setText("");
					keyO.setText("");
					keyP.setText("(");
					keyQ.setText(")");
					keyR.setText(":");
					keyS.setText(";");
					keyT.setText("'");
					keyU.setText("\"");
					keyV.setText("ଓ");
					keyW.setText("ଔ");
					keyX.setText("\u0b15\ufffd?\u0b37");
					keyY.setText("\u0b1c\ufffd?\u0b1e");
					keyZ.setText("଼");
					keyAa.setText("ଂ");
					keyAb.setText("\ufffd?");
					keyAc.setText("ଃ");
					keyAd.setText(",");
					keyAe.setText(".");
					keyAf.setText("?");
			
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
			case R.id.查键42:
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
			case R.id.查键45:
			{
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
			case R.id.查键46:
			{
				if(!keyAa.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyAa.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyAa.getText().length());
				}
			}
				break;
			case R.id.查键47:
			{

				if(!keyAb.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyAb.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyAb.getText().length());
				}
			}
				break;
			case R.id.查键48:
			{
				if(!keyAc.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyAc.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyAc.getText().length());
				}
			}
				break;
			case R.id.查键49:
			{
				if(!keyAd.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyAd.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyAd.getText().length());
				}
			}
				break;
			case R.id.查键50:
			{
				if(!keyAe.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyAe.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyAe.getText().length());
				}
			}
				break;
			case R.id.查键51:
			{
				if(!keyAf.getText().toString().equals(""))
				{
					int cursorPos =  messageField.getSelectionStart();
					String oldText = messageField.getText().toString();
					String newText = oldText.substring(0, cursorPos) + keyAf.getText().toString() + oldText.substring(cursorPos);
					messageField.setText(newText);
					messageField.setSelection(cursorPos+keyAf.getText().length());
				}
			}
				break;
			case R.id.查键52:
			{

				
				// insertAtCursor calls setText, which fires the text watcher and rebuilds gedit
				// from the field. Either way the mirror ends equal to the field text.
				gedit.append(" ");
				insertAtCursor(" ");
			}
				break;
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
       		 TransliterationUtils.selectedOption = mySharedPreference.getInt(getString(R.string.selectedoption), 0);
         }
         
          
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forward_msg_view);

        // Loaded once, then applied to the message field and every character key so their labels
        // and the typed text use the same font.
        jagannathTypeface = Typeface.createFromAsset(this.getAssets(), "jagannatha.ttf");		
		   
		   //views
		   recipientField = (EditText) findViewById(R.id.recipientfield);
		    
			messageField = (EditText) findViewById(R.id.messagefield);
			messageField.setTypeface(jagannathTypeface);
			// The multi-line flag lets the newline from the enter key stay in the field.
			messageField.setInputType(InputType.TYPE_CLASS_TEXT | 
						InputType.TYPE_TEXT_FLAG_MULTI_LINE |
						InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS );
			// A tap on the field resyncs gedit from the field text.
			messageField.setOnClickListener(new View.OnClickListener() 
	        {
	            @Override
	            public void onClick(View v) 
	            {
	            	gedit.setLength(0);
	            	gedit.append(messageField.getText().toString());
	            }
	        });			
			
			
			// Keeps gedit equal to the field after every change, including the setText calls made
			// by the key handlers. Backspace relies on this.
			messageField.addTextChangedListener(new TextWatcher() {
			    public void afterTextChanged(Editable s) {
                       gedit.setLength(0);
						gedit.append(messageField.getText().toString());
			    }

			    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			    }

			    public void onTextChanged(CharSequence s, int start, int before, int count) {
			    }
			});


		 // for handling character key
		 charKeyL = (Button) findViewById(R.id.查键);
		 // Every key registers this activity as its listener, so each id bound here needs a
		 // matching case in onClick.
		 charKeyL.setOnClickListener(this);
		 charKeyL.setTypeface(jagannathTypeface);
		 charKeyM = (Button) findViewById(R.id.查键1);
		 charKeyM.setOnClickListener(this);
		 charKeyM.setTypeface(jagannathTypeface);
		 charKeyN = (Button) findViewById(R.id.查键2);
		 charKeyN.setOnClickListener(this);
		 charKeyN.setTypeface(jagannathTypeface);
		 charKeyO = (Button) findViewById(R.id.查键3);
		 charKeyO.setOnClickListener(this);
		 charKeyO.setTypeface(jagannathTypeface);
		 charKeyP = (Button) findViewById(R.id.查键4);
		 charKeyP.setOnClickListener(this);
		 charKeyP.setTypeface(jagannathTypeface);
		 charKeyQ = (Button) findViewById(R.id.查键5);
		 charKeyQ.setOnClickListener(this);
		 charKeyQ.setTypeface(jagannathTypeface);
		 charKeyR = (Button) findViewById(R.id.查键6);
		 charKeyR.setOnClickListener(this);
		 charKeyR.setTypeface(jagannathTypeface);
		 charKeyS = (Button) findViewById(R.id.查键7);
		 charKeyS.setOnClickListener(this);
		 charKeyS.setTypeface(jagannathTypeface);
		 charKeyT = (Button) findViewById(R.id.查键8);
		 charKeyT.setOnClickListener(this);
		 charKeyT.setTypeface(jagannathTypeface);
		 charKeyU = (Button) findViewById(R.id.查键9);
		 charKeyU.setOnClickListener(this);
		 charKeyU.setTypeface(jagannathTypeface);
		 charKeyV = (Button) findViewById(R.id.查键10);
		 charKeyV.setOnClickListener(this);
		 charKeyV.setTypeface(jagannathTypeface);
		 charKeyW = (Button) findViewById(R.id.查键11);
		 charKeyW.setOnClickListener(this);
		 charKeyW.setTypeface(jagannathTypeface);
		 charKeyX = (Button) findViewById(R.id.查键12);
		 charKeyX.setOnClickListener(this);
		 charKeyX.setTypeface(jagannathTypeface);
		 charKeyY = (Button) findViewById(R.id.查键13);
		 charKeyY.setOnClickListener(this);
		 charKeyY.setTypeface(jagannathTypeface);
		 charKeyZ = (Button) findViewById(R.id.查键14);
		 charKeyZ.setOnClickListener(this);
		 charKeyZ.setTypeface(jagannathTypeface);
			
			keyA = (Button) findViewById(R.id.查键15);
			keyA.setOnClickListener(this);
			keyA.setTypeface(jagannathTypeface);
			keyB = (Button) findViewById(R.id.查键16);
			keyB.setOnClickListener(this);
			keyB.setTypeface(jagannathTypeface);
			keyC = (Button) findViewById(R.id.查键17);
			keyC.setOnClickListener(this);
			keyC.setTypeface(jagannathTypeface);
			keyD = (Button) findViewById(R.id.查键18);
			keyD.setOnClickListener(this);
			keyD.setTypeface(jagannathTypeface);
			keyE = (Button) findViewById(R.id.查键19);
			keyE.setOnClickListener(this);
			keyE.setTypeface(jagannathTypeface);
			keyF = (Button) findViewById(R.id.查键20);
			keyF.setOnClickListener(this);
			keyF.setTypeface(jagannathTypeface);
			keyG = (Button) findViewById(R.id.查键21);
			keyG.setOnClickListener(this);
			keyG.setTypeface(jagannathTypeface);
			
			keyH = (Button) findViewById(R.id.查键22);
			keyH.setOnClickListener(this);
			keyH.setTypeface(jagannathTypeface);
			
			keyI = (Button) findViewById(R.id.查键23);
			keyI.setOnClickListener(this);
			keyI.setTypeface(jagannathTypeface);
			
			keyJ = (Button) findViewById(R.id.查键24);
			keyJ.setOnClickListener(this);
			keyJ.setTypeface(jagannathTypeface);
			
		   // Backspace, keyboard select, enter, shift and space are ImageButtons with fixed
		   // behaviour. They get no font and are never relabelled.
		   backspaceImageButton = (ImageButton) findViewById(R.id.查键25);
		   backspaceImageButton.setOnClickListener(this);
			   
		keyboardSelectButton = (ImageButton) findViewById(R.id.查键27);
		keyboardSelectButton.setOnClickListener(this);
			

			keyK = (Button) findViewById(R.id.查键28);
			keyK.setOnClickListener(this);
			keyK.setTypeface(jagannathTypeface);
			
			keyL = (Button) findViewById(R.id.查键29);
			keyL.setOnClickListener(this);
			keyL.setTypeface(jagannathTypeface);
			
			keyM = (Button) findViewById(R.id.查键30);
			keyM.setOnClickListener(this);
			keyM.setTypeface(jagannathTypeface);
			
			keyN = (Button) findViewById(R.id.查键31);
			keyN.setOnClickListener(this);
			keyN.setTypeface(jagannathTypeface);
			
			keyO = (Button) findViewById(R.id.查键32);
			keyO.setOnClickListener(this);
			keyO.setTypeface(jagannathTypeface);
			
			keyP = (Button) findViewById(R.id.查键33);
			keyP.setOnClickListener(this);
			keyP.setTypeface(jagannathTypeface);
			
			keyQ = (Button) findViewById(R.id.查键34);
			keyQ.setOnClickListener(this);
			keyQ.setTypeface(jagannathTypeface);
			
			keyR = (Button) findViewById(R.id.查键35);
			keyR.setOnClickListener(this);
			keyR.setTypeface(jagannathTypeface);
			
			keyS = (Button) findViewById(R.id.查键36);
			keyS.setOnClickListener(this);
			keyS.setTypeface(jagannathTypeface);
			
			keyT = (Button) findViewById(R.id.查键37);
			keyT.setOnClickListener(this);
			keyT.setTypeface(jagannathTypeface);
			
			keyU = (Button) findViewById(R.id.查键38);
			keyU.setOnClickListener(this);
			keyU.setTypeface(jagannathTypeface);
			
		enterImageButton = (ImageButton) findViewById(R.id.查键39);
		enterImageButton.setOnClickListener(this);
			
		shiftImageButton = (ImageButton) findViewById(R.id.查键40);
		shiftImageButton.setOnClickListener(this);
		
			keyV = (Button) findViewById(R.id.查键41);
			keyV.setOnClickListener(this);
			keyV.setTypeface(jagannathTypeface);
			
			keyW = (Button) findViewById(R.id.查键42);
			keyW.setOnClickListener(this);
			keyW.setTypeface(jagannathTypeface);
			
			keyX = (Button) findViewById(R.id.查键43);
			keyX.setOnClickListener(this);
			keyX.setTypeface(jagannathTypeface);
			
			keyY = (Button) findViewById(R.id.查键44);
			keyY.setOnClickListener(this);
			keyY.setTypeface(jagannathTypeface);
			
			keyZ = (Button) findViewById(R.id.查键45);
			keyZ.setOnClickListener(this);
			keyZ.setTypeface(jagannathTypeface);
			
			keyAa = (Button) findViewById(R.id.查键46);
			keyAa.setOnClickListener(this);
			keyAa.setTypeface(jagannathTypeface);
			
			keyAb = (Button) findViewById(R.id.查键47);
			keyAb.setOnClickListener(this);
			keyAb.setTypeface(jagannathTypeface);
			
			keyAc = (Button) findViewById(R.id.查键48);
			keyAc.setOnClickListener(this);
			keyAc.setTypeface(jagannathTypeface);
			
			keyAd = (Button) findViewById(R.id.查键49);
			keyAd.setOnClickListener(this);
			keyAd.setTypeface(jagannathTypeface);
			
			keyAe = (Button) findViewById(R.id.查键50);
			keyAe.setOnClickListener(this);
			keyAe.setTypeface(jagannathTypeface);
			
			keyAf = (Button) findViewById(R.id.查键51);
			keyAf.setOnClickListener(this);
			keyAf.setTypeface(jagannathTypeface);
			
		spaceImageButton = (ImageButton) findViewById(R.id.查键52);
		spaceImageButton.setOnClickListener(this);
				   
		// Runs only after every key field is bound, because the layout setters dereference all of
		// them. It mirrors saveAndApplyKeyboard but does not write the preference back.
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
		// last character of temp; any other key going down appends its Unicode character to temp.
		// Returning false lets the field handle the key as well, so the field shows the same.
		recipientField.setOnKeyListener(new View.OnKeyListener()
		{
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event)
				{
					if(keyCode == KeyEvent.KEYCODE_COMMA || keyCode == KeyEvent.KEYCODE_SPACE || keyCode == KeyEvent.KEYCODE_SHIFT_LEFT || keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT)
					{
						commitPendingRecipient();
					}
					else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL)
					{
						temp = temp.substring(0, Math.max(0, temp.length() - 1));
						prefixFlag = temp.length() > 0;
					}
					else if (event.getAction() == KeyEvent.ACTION_DOWN)
					{
						temp += (char)event.getUnicodeChar();
						prefixFlag = true;
					}
					return false;
				}
		});

	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Runs on every onStart, looking the buttons up again and replacing their listeners.
		optionButtonOne = (Button) findViewById(R.id.optionbuttonone);
		optionButtonTwo = (Button) findViewById(R.id.optiontbuttontwo);
		
		optionButtonTwo.setOnClickListener(new ForwardPickContactListener(this));
		optionButtonOne.setOnClickListener(new View.OnClickListener()
		{
					@Override
					public void onClick(View v)
					{
						// Commits the last typed number first so it is included in the send.
						int ct = 0;
						commitPendingRecipient();
						int recipientLoop = recipientCount;
						
			            // Each recipient is sent to and then stored while the message is still in
			            // the field. The fields are cleared only after the loop.
			            for (ct = 0;ct<recipientLoop;++ct)
						{
							sendSms(recipients[ct]);
							storeSentMessage(recipients[ct]);
						}
						recipientField.setText("");
						messageField.setText("");
						// Resetting the count is enough: old slots are overwritten by later
						// commits. Clearing the message field fires the watcher, which empties
						// gedit.
						recipientCount = 0;
						
					}
		});
	}


	@Override
	protected void onResume()
	{
		super.onResume();
		Intent intent = getIntent(); 
		// The text forwarded from ViewMesg; the extra is removed once read, so coming back from
		// the contact picker keeps what was typed since.
		CharSequence message = intent.getCharSequenceExtra("message");
		if (message != null)
		{
			messageField.setText(message);
			intent.removeExtra("message");
		}
	}

}
