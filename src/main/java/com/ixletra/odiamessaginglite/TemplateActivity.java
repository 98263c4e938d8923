/*
 * Lists saved message templates read from temp.xml in the app cache directory; each "temp"
 * element's "no" and "msg" attributes become a NumberedText shown through NumberedAdapter.
 * onCreate creates the file through TransliterationUtils when it is absent, then loads it, and
 * removeTemplate rewrites the file and reloads the list. The templates list is shared state:
 * loadTemplates clears and refills it, and the adapter is rebuilt over it after each change. Row
 * taps and long taps go to TemplateItemClickListener and TemplateItemLongClickListener.
 */
package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class TemplateActivity extends Activity {
	ListView templateList;
	ArrayList<NumberedText> templates = new ArrayList<NumberedText>();
	String selectedNumber = null;
	boolean busy = false;
	StringBuilder builder = new StringBuilder();
	boolean dataLoaded = false;
	Dialog dialog = null;
	Typeface typeface = null;

	/**
	 * Loads saved templates and populates the "templates" field
	 * 
	 * @throws IOException
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 */
	private void loadTemplates() throws IOException, ParserConfigurationException, SAXException {
		// Cleared first so that reloading after a removal does not append copies of the entries
		// already listed.
		templates.clear();
		InputStream is = new FileInputStream(getCacheDir() + File.separator + "temp.xml");
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		// create a new document from input source
		Document doc = builder.parse(new InputSource(is));
		// The whole document is in memory once parsed, so the stream can be closed before the
		// elements are walked.
		is.close();
		doc.getDocumentElement().normalize();
		// get a nodelist of elements
		NodeList nl = doc.getElementsByTagName("temp");
		for (int i = 0; i < nl.getLength(); i++) {
			Element el = (Element) nl.item(i);
			String no = el.getAttribute("no");
			String msg = el.getAttribute("msg");
			NumberedText numberedText = new NumberedText(no, msg);
			templates.add(numberedText);
		}
	}

	/**
	 * Deletes matching temp elements, writes the document back, then reloads templates and resets
	 * the adapter; read and parse errors reach the caller, while save and reload errors are only
	 * printed.
	 */
	public final void removeTemplate(String selectedno) throws IOException, ParserConfigurationException, SAXException {
		InputStream is = new FileInputStream(getCacheDir() + File.separator + "temp.xml");
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		Document doc = builder.parse(new InputSource(is));
		is.close();
		doc.getDocumentElement().normalize();
		NodeList nl = doc.getElementsByTagName("temp");
		int n = nl.getLength();
		for (int i = 0; i < n; i++) {
			Node node = nl.item(i);
			Element el = (Element) node;
			String nn = el.getAttribute("");
			if (nn.equals(selectedno)) {
				Node parent = el.getParentNode();
				parent.removeChild(node);
			}
		}
		try {
			// Saved before loadTemplates, because that method rereads the file and would otherwise
			// show the old entries.
			TransliterationUtils.saveXmlDocument(getCacheDir() + File.separator + "temp.xml", doc);
			loadTemplates();
			NumberedAdapter templateAdapter = new NumberedAdapter(TemplateActivity.this, templates);
			templateList.setAdapter(templateAdapter);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.templates);
		templateList = (ListView) findViewById(R.id.temp_listView);
		dialog = new Dialog(TemplateActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		try {
			File tempFile = new File(getCacheDir() + File.separator + "temp.xml");
			// On first launch the file is missing, so an empty template document is created.
			if (!tempFile.exists()) {
				try {
					TransliterationUtils.createXmlFile("template", getCacheDir()
							+ File.separator + "temp.xml");
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			// Checked again because creation may have failed; with no file the list is shown
			// empty.
			if (tempFile.exists()) {
				loadTemplates();
			}
			NumberedAdapter templateAdapter = new NumberedAdapter(TemplateActivity.this, templates);
			templateList.setAdapter(templateAdapter);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		templateList.setOnItemClickListener(new TemplateItemClickListener(this));
		templateList.setOnItemLongClickListener(new TemplateItemLongClickListener(this));
	}
}
