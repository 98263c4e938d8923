/*
 * Shows a full-screen dialog with two tabs of message templates. Built-in templates are read from
 * a decrypted asset, and user templates from temp.xml in the cache directory. Both XML sources are
 * parsed into NumberedText lists, which NumberedAdapter list views display. The constructor works
 * in this order: layout, lists, tabs, tab titles and styling. Last, it installs a
 * TemplateTabListener that swaps the tab backgrounds when the selection changes.
 */
package com.ixletra.odiamessaginglite;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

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
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import com.ixletra.broadcast.DesFileDecryptor;

public final class TemplateDialog extends Dialog {

	ArrayList<NumberedText> builtInTemplates = new ArrayList<NumberedText>();
	ArrayList<NumberedText> myTemplates = new ArrayList<NumberedText>();
	
	
	 Context context=null;
	
	 /**
	  * Both tags are read by TemplateTabListener to tell which tab was chosen.
	  */
	 String builtInTabTag = "builtintemplate";
	 String myTabTag =  "mytemplate";
	 Typeface typeface;
	
	public TemplateDialog(Context ctx) {

		
		// Uses the platform black no-title theme. setContentView must run before the findViewById
		// calls, which search this content.
		super(ctx,  android.R.style.Theme_Black_NoTitleBar);
		
		setTitle("My Tab");
	    setContentView(R.layout.tabview);
	      
	    
	   this.context = ctx;
	   ListView builtInList = (ListView)this.findViewById(R.id.builtintemplate);
	   ListView myList = (ListView)this.findViewById(R.id.mytemplate);
	   TextView templateText = (TextView)this.findViewById(R.id.templateText);
	   // charfont.ttf serves the heading and both tab titles.
	   typeface =  Typeface.createFromAsset(context.getAssets(), "charfont.ttf"); 
	   templateText.setTypeface(typeface);
	   templateText.setText("ସନ୍ଦେଶ ନମୂନା");
	 
	   
	   
	   // A parse or I/O failure is only logged. The lists keep whatever was added before the
	   // failure and both adapters are still set. User templates load first, so a failure of the
	   // built-in asset leaves them listed.
	   try {
		   loadUserTemplates();
		   loadBuiltInTemplates();
	   }
	   catch(Exception exp)
	   {
		   exp.printStackTrace();
	   }
	   builtInList.setAdapter(new NumberedAdapter(context, builtInTemplates));
	   myList.setAdapter(new NumberedAdapter(context, myTemplates));
	  
	    /** TabHost will have Tabs */
	    final TabHost tabHost = (TabHost)this.findViewById(android.R.id.tabhost);
	    
	    // setup must run before addTab, because this TabHost is found by id and not hosted by a
	    // TabActivity.
	    tabHost.setup();
        TabSpec builtInSpec=tabHost.newTabSpec(builtInTabTag);
        // Each tab shows the list view with the given id, so tab 0 holds the built-in templates
        // and tab 1 the user's.
        builtInSpec.setContent(R.id.builtintemplate);
        builtInSpec.setIndicator("",context.getResources().getDrawable(R.drawable.buildintemplateupcolored));
        
        
        TabSpec mySpec=tabHost.newTabSpec(myTabTag);   
        mySpec.setContent(R.id.mytemplate);
        mySpec.setIndicator("",context.getResources().getDrawable(R.drawable.mytemplateuncolored));
        
        
        tabHost.addTab(builtInSpec);
        tabHost.addTab(mySpec);
        // The titles are looked up after both tabs are added. Child indexes 0 and 1 follow the
        // addTab order.
        TextView builtInTitle = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title); //for Tab Title
        builtInTitle.setTextSize(16);
        builtInTitle.setTypeface(typeface);
        builtInTitle.setText("ପୁର୍ବ ନିର୍ଧାରିତ");
        TextView myTitle = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title); //for Tab Title
        myTitle.setTextSize(16);
        myTitle.setTypeface(typeface);
        myTitle.setText("ମୋର ସନ୍ଦେଶ");
        
        // Shifts each title 70 pixels down inside its tab.
        builtInTitle.setPadding(0, 70, 0, 0);
        myTitle.setPadding(0, 70, 0, 0);
	    
	    
	
	    
	    // styleTabs sets the background and padding of the tab views themselves. The title padding
	    // above belongs to the inner title views and is not affected.
	    styleTabs(tabHost);
       
        tabHost.setPadding(0, 0, 0, 0);
        
        
        // From here on, the listener keeps the backgrounds in step with the selection. styleTabs
        // only marks the tab that is current at construction.
        tabHost.setOnTabChangedListener(new TemplateTabListener(this, tabHost));
      
	
		
		

	}
	
	/**
	 * Reads user templates from temp.xml in the cache directory. A missing file leaves the list
	 * empty. Each temp element gives one NumberedText from its no and msg attributes, in document
	 * order. A missing attribute reads as an empty string.
	 */
	private void loadUserTemplates() throws IOException, ParserConfigurationException, SAXException {
		// Clearing first means a repeated load does not add the entries twice.
		myTemplates.clear();
		 File file=new File(context.getCacheDir()+File.separator+"temp.xml");
		if(!file.exists())
			return;
		
		InputStream in = null;
		in=new FileInputStream(context.getCacheDir()+File.separator+"temp.xml");
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
					    
			
			Document doc = db.parse(new InputSource(in));
			in.close();
		    doc.getDocumentElement().normalize();
		    NodeList nodeList = doc.getElementsByTagName("temp");
		    
		    
		    for(int i = 0; i < nodeList.getLength(); i++ )
		    {
		    	  Element element = (Element) nodeList.item(i);
		          
		          String no = element.getAttribute("no");
		          String text = element.getAttribute("msg");
		          		  
		          myTemplates.add(new NumberedText(no, text));
		    }

	}

	/**
	 * Gives every tab the tab_blue_round background and padding of 10, 25, 10 and 8. Then it gives
	 * the current tab the dialoguebutton background. After the first addTab the current tab is 0,
	 * so the built-in tab starts out marked.
	 */
	private static void styleTabs(TabHost tabHost) {
				 
				    for (int i=0; i<tabHost.getTabWidget().getChildCount(); i++) {
				    tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tab_blue_round);
				    	tabHost.getTabWidget().getChildAt(i).setPadding(10, 25, 10, 8);;
				    }
				    tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundResource(R.drawable.dialoguebutton);
				    tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setPadding(10, 25, 10, 8);;
						    }

	/**
	 * Reads built-in templates from the inbuiltTemp.xml asset after it passes through
	 * DesFileDecryptor. Each temp element becomes a NumberedText of its no and odia attributes, in
	 * document order.
	 */
	private void loadBuiltInTemplates() throws IOException,
			ParserConfigurationException, SAXException {
		builtInTemplates.clear();
		// The parser reads only the stream returned by the decryptor, never the raw asset.
		InputStream in=DesFileDecryptor.decrypt(context.getAssets().open("inbuiltTemp.xml"));
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
					    
			
			Document doc = db.parse(new InputSource(in));
			in.close();
		    doc.getDocumentElement().normalize();
		    NodeList nodeList = doc.getElementsByTagName("temp");
		    
		    
		    for(int i = 0; i < nodeList.getLength(); i++ )
		    {
		    	  Element element = (Element) nodeList.item(i);
		          
		          String no = element.getAttribute("no");
		          String text = element.getAttribute("odia");
		          		  
		          builtInTemplates.add(new NumberedText(no, text));
		    }
	    }
}
