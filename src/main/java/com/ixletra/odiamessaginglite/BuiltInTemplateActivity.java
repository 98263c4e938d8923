/*
 * Shows the built-in message templates read from an encrypted XML asset. The asset is decrypted
 * through DesFileDecryptor and parsed with DOM, and each temp element becomes a NumberedText shown
 * by a NumberedAdapter. Clicks are handled by BuiltInTemplateItemClickListener, which receives
 * this activity.
 */
package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.ixletra.broadcast.DesFileDecryptor;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class BuiltInTemplateActivity extends Activity {
	ListView listView;
	ArrayList<NumberedText> templates = new ArrayList<NumberedText>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.built_in_template);
		listView = (ListView) findViewById(R.id.template_list);
		try {
			templates.clear();
			// decrypt returns null instead of throwing when it fails. Any exception from the
			// parsing below is caught, and the list then stays empty.
			InputStream fin = DesFileDecryptor.decrypt( getAssets().open("inbuiltTemp.xml"));
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputSource is = new InputSource(fin);
			Document doc = db.parse(is);
			fin.close();
			doc.getDocumentElement().normalize();
			NodeList nodeList = doc.getElementsByTagName("temp");

			for (int i = 0; i < nodeList.getLength(); i++) {

				Element element = (Element) nodeList.item(i);
				String name = element.getAttribute("");
				String desc = element.getAttribute("odia");

				templates.add(new NumberedText(name, desc));
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// The adapter and listener are attached even after a failure, so the screen shows an empty
		// list rather than closing.
		NumberedAdapter templateAdapter = new NumberedAdapter(this, templates);
		listView.setAdapter(templateAdapter);
		listView.setOnItemClickListener(new BuiltInTemplateItemClickListener(
				this));
	}
}
