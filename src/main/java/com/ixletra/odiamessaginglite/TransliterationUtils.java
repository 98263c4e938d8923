package com.ixletra.odiamessaginglite;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;

import com.ixletra.broadcast.DesFileDecryptor;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Static app-wide state (the chosen keyboard and the flag of the layout shown) plus helpers for
 * contact lookup, transliteration rules and XML files.
 */
public final class TransliterationUtils
{

    public static int selectedOption = 0;
    public static boolean easyKeyboardShown = false;
    public static boolean englishKeyboardShown = false;
    public static boolean inscriptKeyboardShown = false;
    public static boolean alphabeticKeyboardShown = false;
    public static boolean phoneticKeyboardShown = false;
    /**
     * Scratch file on external storage; loadTransliterationRules deletes it whenever it exists
     * once loading ends.
     */
    public static String tempFilePath = Environment.getExternalStorageDirectory() + File.separator + "odia_temp.txt";
    public static ArrayList<CharPair> charMappings = new ArrayList<CharPair>(); // maps each Hindi consonant to its Odia equivalent

    /**
     * Returns the display name of the first contact matching the number. Returns null when nothing
     * matches or the query gives no cursor. The number is URI-encoded so characters like '+'
     * survive in the path.
     */
    public static String lookupContactName(Context context, String phoneNumber)
    {
        String contactName = null;
        ContentResolver contentResolver = context.getContentResolver();
        Uri lookupUri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        Cursor cursor = contentResolver.query(
                lookupUri,
                new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME },
                null, null, null);

        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {
                contactName = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            }
            if (cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
        }
        return contactName;
    }

    /**
     * True only when a setLanguage result says the language and its country are available.
     */
    public static boolean isCountryAvailable(int languageResult)
    {
        return languageResult == TextToSpeech.LANG_COUNTRY_AVAILABLE;
    }

    /**
     * Appends one CharPair per consonent node to charMappings, so calling it twice duplicates
     * entries. Any failure is only logged, leaving the mappings partly filled.
     */
    static void loadTransliterationRules(Context context)
    {
        // Both streams are closed when loading ends, before the finally block deletes the file.
        try (InputStream assetStream = context.getAssets().open("rules.xml");
             InputStream inputStream = DesFileDecryptor.decrypt(assetStream))
        {

            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document document = builder.parse(new InputSource(inputStream));
            document.getDocumentElement().normalize();

            // each <consonent> node has a hindi and an odia attribute; store the first char of each as a pair
            NodeList nodeList = document.getElementsByTagName("consonent");
            for (int i = 0; i < nodeList.getLength(); i++)
            {
                Element node = (Element)nodeList.item(i);
                // An empty attribute makes charAt(0) throw, which ends the loop there; pairs
                // already added stay.
                char hindiChar = node.getAttribute("hindi").charAt(0);
                char odiaChar = node.getAttribute("odia").charAt(0);
                CharPair pair = new CharPair(hindiChar, odiaChar);
                charMappings.add(pair);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // delete the temp file if it exists
            File tempFile = new File(tempFilePath);
            // Runs on success and failure alike.
            if (tempFile.exists())
            {
                tempFile.delete();
            }
        }
    }

    /**
     * Writes a new XML file at path holding only an empty root element named rootName.
     */
    public static void createXmlFile(String rootName, String path)
        throws ParserConfigurationException, TransformerException
    {
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
        Document document = documentBuilder.newDocument();
        Element element = document.createElement(rootName);
        document.appendChild(element);
        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        Transformer transformer = transformerFactory.newTransformer();
        transformer.transform(new DOMSource(document), new StreamResult(new File(path)));
    }

    /**
     * Serializes document to the file at path.
     */
    public static void saveXmlDocument(String path, Document document)
        throws TransformerException
    {
        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        Transformer transformer = transformerFactory.newTransformer();
        transformer.transform(new DOMSource(document), new StreamResult(new File(path)));
    }
}
